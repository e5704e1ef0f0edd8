/*
 * Runs the note editor's toolbar and menu actions, choosing one from an integer code fixed at
 * construction and applying it to the NoteFragment it holds. The class is also a () -> Unit, so
 * the popup menu built by code 3 creates new instances with codes 13 to 16 and passes them
 * straight to click listeners; one tap can therefore lead through several handlers. Most branches
 * read and write state on the fragment and on NoteFragment's companion, such as the attached
 * images, edit mode and the view-active flag. Many branches also share the fragment's clickEnabled
 * flag as a tap gate. Codes 0 and 1 save a note only when it has real content, and any code
 * without its own branch falls through to the reminder and notification-permission flow.
 */
package app.notes.callbacks

import app.encoding.AnalyticsLogger

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.speech.RecognizerIntent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper as ActivityBase
import app.billing2.ViewUtils
import app.binding.NotificationDialogBinding
import app.click.DispatchingClickListener
import app.logging.DebugLog
import app.store.showNoteMessage
import app.home.DialogActionClickListener
import app.home.DismissListener
import com.google.android.material.snackbar.Snackbar
import app.notes.list2.DialogDismissListener
import notes.model.ChecklistItem
import notes.model.ChecklistType
import androidx.core.app.NotificationManagerCompat
import app.ui.SharePdfListener
import app.ui.ShareTextListener
import app.billing2.AppConstants
import app.billing2.setThrottledClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.DialogHelpers
import com.notepad.color.note.keepnotes.onenote.R
import com.notepad.color.note.keepnotes.onenote.databinding.CameraPermissionDialogBinding
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.home.HomeFragment
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import srk.apps.llc.newnotepad.utils.SaadTextView

/**
 * Runs one of the note screen actions, chosen by [action].
 */
class NoteActionHandler(
    val fragment: NoteFragment,
    val action: Int
) : () -> Unit {

    /**
     * Lets a handler be passed anywhere a () -> Unit is expected, such as the action argument of
     * setThrottledClickListener, so the popup rows can re-enter this class with their own codes.
     */
    override fun invoke() = handleAction()

    /**
     * Picks the branch from action on every call; action is a val, so one instance always performs
     * the same action. Codes 0 to 15 have their own branches; every other code, including 16 from
     * the menu's reminder row, reaches the else branch.
     */
    fun handleAction() {
        when (action) {
            // Code 0 saves the note if it has content and otherwise leaves the screen; see
            // exitNote.
            0 -> exitNote()
            1 -> {
                // The save click is logged only while NoteFragment.isViewActive is false, and the
                // flag is then set, so repeated saves in that state log once.
                if (!NoteFragment.isViewActive) {
                    AnalyticsLogger.logEvent("save_note_click")
                    NoteFragment.isViewActive = true
                }
                // Collects the non-blank checklist texts. The marker row added by code 8 is
                // non-blank, so it is counted too: a blank row plus the marker gives size 1, while
                // one typed item such as "milk" plus the marker gives size 2, which passes the > 1
                // test below.
                val fun_checklist =
                    fragment.checklistItems.map { it.text }.filter { !it.isNullOrBlank() }.toMutableList()
                // The title, the body and then the attachments are tested in order, and any one
                // with content saves. Text must be non-blank: a title of only spaces has a length
                // above 0 but does not count.
                if (fragment.binding.noteTitle.length() > 0 && fragment.binding.noteTitle.text.isNotBlank()) {
                    NoteFragment.saveNote(fragment)
                } else if (fragment.binding.noteBody.length() > 0 && fragment.binding.noteBody.text.isNotBlank()) {
                    NoteFragment.saveNote(fragment)
                } else if (NoteFragment.attachedImages.size > 0 || fragment.audioFiles.size > 0 || fun_checklist.size > 1) {
                    NoteFragment.saveNote(fragment)
                } else {
                    // When nothing qualifies, no save happens and the user only sees a toast.
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.note_is_empty),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            2 -> {
                AnalyticsLogger.logEvent("note_edit_clicked")
                // A spotlight that is showing is dismissed on the first edit tap, and
                // MainActivity.isFirstLaunch is cleared with it.
                if (fragment.spotlight != null) {
                    fragment.requireSpotlight().dismiss()
                    MainActivity.isFirstLaunch = false
                }
                // This is the tap gate shared by most branches. When clickEnabled is true, the
                // action runs and the flag is set to false. A tap that arrives while the flag is
                // false only sets it back to true, so that tap is swallowed and the next one acts.
                if (fragment.clickEnabled) {
                    fragment.clickEnabled = false
                    // Edit mode is switched on and applied only once; tapping again while already
                    // editing does not call applyEditMode again.
                    if (NoteFragment.isEditMode == false) {
                        NoteFragment.isEditMode = true
                        fragment.applyEditMode()
                    }
                    fragment.scheduleDelayedReset()
                } else {
                    fragment.clickEnabled = true
                }
            }
            3 -> {
                AnalyticsLogger.logEvent("note_menu_clicked")
                if (fragment.clickEnabled) {
                    try {
                        // The keyboard is hidden before the popup opens. A failure is reported
                        // through showNoteMessage and does not stop the menu from showing.
                        val inputMethodManager = fragment.requireContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(fragment.view?.windowToken, 0)
                    } catch (e: Exception) {
                        showNoteMessage("error", e.message, fragment)
                    }
                    fragment.clickEnabled = false
                    val inflater = LayoutInflater.from(fragment.context)
                    // The layout is inflated with a null parent, so its root layout params are not
                    // applied; the popup's own WRAP_CONTENT size set below decides the size.
                    val popupView = inflater.inflate(R.layout.note_more_popup, null)
                    // Making the popup focusable and outside-touchable, with a transparent
                    // background drawable, lets a tap outside the popup close it.
                    fragment.popupWindow.isFocusable = true
                    fragment.popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    fragment.popupWindow.isOutsideTouchable = true
                    fragment.popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    fragment.popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    // A view inflated without a parent has no ancestors, so rootView here is
                    // popupView itself.
                    fragment.popupWindow.contentView = popupView.rootView
                    val location = IntArray(2)
                    fragment.binding.moreButton.getLocationInWindow(location)
                    val anchorViewHeight = fragment.binding.moreButton.height
                    val appBarHeight = anchorViewHeight
                    val xOffset = 0
                    // showAsDropDown places the popup below its anchor. A y offset of minus the
                    // anchor height lifts it back up so that it starts at the button's top edge.
                    // For a button 48 px tall the offset is -48, and abs keeps the offset negative
                    // whatever sign the height has.
                    fragment.popupWindow.showAsDropDown(fragment.binding.moreButton, xOffset, -abs(appBarHeight))
                    val deleteButton = popupView.findViewById<ConstraintLayout>(R.id.note_delete)
                    val pinButton = popupView.findViewById<SaadTextView>(R.id.notePin)
                    val duplicateButton = popupView.findViewById<ConstraintLayout>(R.id.note_duplicate)
                    val shareButton = popupView.findViewById<ConstraintLayout>(R.id.note_share)
                    val addReminderButton = popupView.findViewById<ConstraintLayout>(R.id.note_addreminder)
                    val addReminderXml = popupView.findViewById<SaadTextView>(R.id.add_reminder)
                    val passwordButton = popupView.findViewById<SaadTextView>(R.id.pinlock)
                    val favoriteButton = popupView.findViewById<SaadTextView>(R.id.noteFav)
                    val favoriteForLayout = popupView.findViewById<ConstraintLayout>(R.id.note_fav)
                    val archiveButton = popupView.findViewById<SaadTextView>(R.id.noteArch)
                    // Archived notes hide the favourite row entirely.
                    if (fragment.isArchived) {
                        favoriteForLayout.visibility = View.GONE
                    }
                    // The pin row's icon and label show the current pin state before any click.
                    if (fragment.isPinned) {
                        pinButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.note_pin_fill, 0, 0, 0)
                        pinButton.text = fragment.getString(R.string.pinned_note)
                    } else {
                        pinButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.note_pin_unfill, 0, 0, 0)
                        pinButton.text = fragment.getString(R.string.pin_note)
                    }
                    // The pin and lock rows are handled by NoteMenuActionLambda with sub-codes 0
                    // and 1. The four rows below re-enter this class with codes 13 (delete), 14
                    // (duplicate) and 15 (share), plus 16, which has no branch of its own and so
                    // runs the reminder flow in else.
                    pinButton.setThrottledClickListener(
                        "note_menu_pin_note",
                        NoteMenuActionLambda(fragment, pinButton, 0)
                    )
                    // The delete row passes no event name, unlike the other throttled rows.
                    deleteButton.setThrottledClickListener(
                        onClick = NoteActionHandler(fragment, 13)
                    )
                    duplicateButton.setThrottledClickListener(
                        "note_menu_duplicate",
                        NoteActionHandler(fragment, 14)
                    )
                    shareButton.setThrottledClickListener(
                        "note_menu_share",
                        NoteActionHandler(fragment, 15)
                    )
                    addReminderButton.setThrottledClickListener(
                        "note_menu_add_reminder",
                        NoteActionHandler(fragment, 16)
                    )
                    passwordButton.setThrottledClickListener(
                        "note_menu_lock",
                        NoteMenuActionLambda(fragment, passwordButton, 1)
                    )
                    // The favourite and archive rows use plain click listeners instead of the
                    // throttled helper. The archive listener also receives the favourite view, so
                    // it can reach both labels.
                    favoriteButton.setOnClickListener(DispatchingClickListener(12, fragment, favoriteButton))
                    archiveButton.setOnClickListener(
                        DialogActionClickListener(
                            fragment,
                            favoriteButton,
                            archiveButton,
                            2
                        )
                    )
                    // Labels are set from the fragment's current flags after the listeners are
                    // attached, so the popup opens showing the present state.
                    fragment.updateFavoriteLabel(fragment.isFavorite, favoriteButton)
                    fragment.updateArchiveLabel(fragment.isArchived, archiveButton)
                    if (fragment.lockedWithPin) {
                        passwordButton.text = fragment.getString(R.string.unlock_note)
                    } else {
                        passwordButton.text = fragment.getString(R.string.note_lock)
                    }
                    // When the note already has a reminder, the reminder row reads as an edit
                    // action and uses the yellow icon.
                    if (fragment.hasReminder) {
                        addReminderXml.text = fragment.getString(R.string.editreminder)
                        addReminderXml.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_more_add_reminder_yellow, 0, 0, 0)
                    } else {
                        addReminderXml.text = fragment.getString(R.string.add_reminder)
                        addReminderXml.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_more_add_reminder, 0, 0, 0)
                    }
                    fragment.scheduleDelayedReset()
                } else {
                    fragment.clickEnabled = true
                }
            }
            4 -> {
                AnalyticsLogger.logEvent("take_photo_click")
                // isModified is cleared before the gate check, so it is reset even when the tap is
                // swallowed.
                DebugLog.log(fragment, "check_modified2")
                fragment.isModified = false
                if (fragment.clickEnabled) {
                    fragment.clickEnabled = false
                    try {
                        val inputMethodManager = fragment.requireContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(fragment.view?.windowToken, 0)
                    } catch (e: Exception) {
                        showNoteMessage("error", e.message, fragment)
                    }
                    // The value 0 is PackageManager.PERMISSION_GRANTED. If camera permission is
                    // already granted, the camera opens directly; otherwise a custom prompt is
                    // shown first.
                    if (ContextCompat.checkSelfPermission(
                            fragment.permissionHelper.requireContext(),
                            "android.permission.CAMERA"
                        ) == 0
                    ) {
                        fragment.openCamera()
                    } else {
                        // If the fragment is no longer attached to an activity, no prompt appears
                        // and the tap has no visible result.
                        fragment.activity?.let {
                            val binding = CameraPermissionDialogBinding.inflate(fragment.layoutInflater)
                            val bottomSheetDialog =
                                BottomSheetDialog(it, R.style.AppBottomSheetDialogTheme)
                            bottomSheetDialog.setContentView(binding.root)
                            bottomSheetDialog.window?.let { window -> DialogHelpers.setTransparentBackground(window) }
                            // The sheet is not cancelable, so it closes only through the allow,
                            // deny or cross buttons, and each button gets its own handler.
                            bottomSheetDialog.setCancelable(false)
                            bottomSheetDialog.show()
                            // Shared with the allow action, which updates the stored count
                            val permissionCount = Ref.IntRef()
                            // The count is read from the private preferences file named after the
                            // package, under the key "camerapercount", and starts at 0 when the
                            // key is absent.
                            permissionCount.element = it.getSharedPreferences(it.packageName, Context.MODE_PRIVATE)
                                .getInt("camerapercount", 0)
                            AnalyticsLogger.logEvent("cus_photo_dialog_1_appear")
                            // MainActivity.isEnabled is set to false while this prompt is up;
                            // DismissListener(8) is attached to the sheet's dismissal below.
                            MainActivity.isEnabled = false
                            // The sheet is forced to the expanded state so the whole prompt is
                            // visible at once instead of peeking.
                            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                            binding.allowBtn.setThrottledClickListener(
                                onClick = CameraPermissionClick(it, bottomSheetDialog, permissionCount, fragment)
                            )
                            // The deny and cross buttons share DismissPromptAction and are told
                            // apart by codes 2 and 3.
                            binding.denyBtn.setThrottledClickListener(
                                onClick = DismissPromptAction(bottomSheetDialog, fragment, 2)
                            )
                            binding.btnCross.setThrottledClickListener(
                                onClick = DismissPromptAction(bottomSheetDialog, fragment, 3)
                            )
                            bottomSheetDialog.setOnDismissListener(DismissListener(8))
                        }
                    }
                    fragment.scheduleDelayedReset()
                } else {
                    fragment.clickEnabled = true
                }
            }
            5 -> {
                AnalyticsLogger.logEvent("add_image_click")
                // This follows the camera branch's pattern: isModified is cleared first, then the
                // gate is checked and the keyboard hidden.
                fragment.isModified = false
                if (fragment.clickEnabled) {
                    fragment.clickEnabled = false
                    try {
                        val inputMethodManager = fragment.requireContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(fragment.view?.windowToken, 0)
                    } catch (e: Exception) {
                        showNoteMessage("error", e.message, fragment)
                    }
                    // Opens the system photo picker limited to images. Results arrive through the
                    // fragment's pickImages launcher, not through this method.
                    fragment.pickImages.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                    fragment.scheduleDelayedReset()
                } else {
                    fragment.clickEnabled = true
                }
            }
            6 -> {
                AnalyticsLogger.logEvent("sketch_mode_enabled")
                if (fragment.clickEnabled) {
                    fragment.clickEnabled = false
                    // These arguments tell the sketch screen that it was opened from the note and
                    // should start a new sketch.
                    val args = bundleOf(
                        "fromOutside" to false,
                        "newSketch" to true
                    )
                    // Navigation runs only while the note screen is the current destination. A
                    // second tap after the sketch screen is already showing therefore does not
                    // fire the action from the wrong destination, which NavController would
                    // reject.
                    if (fragment.findNavController().currentDestination?.id == R.id.noteFragment) {
                        fragment.isSketchMode = true
                        fragment.findNavController()
                            .navigate(R.id.noteFragment_to_sketch, args, null)
                    }
                    fragment.scheduleDelayedReset()
                } else {
                    fragment.clickEnabled = true
                }
            }
            7 -> {
                AnalyticsLogger.logEvent("record_audio_click")
                if (fragment.clickEnabled) {
                    fragment.clickEnabled = false
                    // Unlike the other gated branches, this one schedules the reset before the
                    // dialog is shown.
                    fragment.scheduleDelayedReset()
                    // The fragment's context is cast to Hilt's fragment context wrapper, imported
                    // here as ActivityBase. The cast targets a nullable type, so a null context is
                    // passed through as null.
                    fragment.showRecordAudioDialog(fragment.context as ActivityBase?)
                    DebugLog.log(fragment, "audioClickedCalled")
                } else {
                    fragment.clickEnabled = true
                    DebugLog.log(fragment, "audioClickedCalled else")
                }
            }
            8 -> {
                AnalyticsLogger.logEvent("checklist_mode_enabled")
                if (fragment.clickEnabled) {
                    fragment.clickEnabled = false
                    // For an empty checklist, the code adds one blank row to type into and the
                    // marker row that the save and share checks treat specially, then shows the
                    // checklist container.
                    if (fragment.checklistItems.size == 0) {
                        DebugLog.log(fragment, "checklistClear3")
                        fragment.checklistItems.clear()
                        fragment.checklistItems.add(ChecklistItem("", false))
                        DebugLog.log(fragment, "AddMoreCheckAdded7")
                        fragment.checklistItems.add(ChecklistItem("thisIsMyAddMoreCheck", false))
                        val dataNotifier = fragment.checklistItemAdapter
                        dataNotifier?.notifyDataSetChanged()
                        if (fragment.checklistItems.size > 0) {
                            ViewUtils.show(fragment.binding.noteChecklistContainer)
                        }
                    } else {
                        // For an existing checklist, this toggles the style. When the adapter's
                        // switch is currently true, the icon changes, the type becomes NUMBERED
                        // and the switch is flipped to false. When the switch is false, the type
                        // becomes CHECK_BOX and the switch becomes true. The type and the switch
                        // are set in the same step, so they stay in step.
                        val newChecklistType = if (fragment.checklistItemAdapter?.getCheckBoxSwitch() == true) {
                            fragment.binding.checklistModeIcon.setImageResource(R.drawable.ic_blanknote_checklist)
                            ChecklistType.NUMBERED
                        } else {
                            fragment.binding.checklistModeIcon.setImageResource(R.drawable.ic_blanknote_check_numbers)
                            ChecklistType.CHECK_BOX
                        }
                        fragment.checklistType = newChecklistType
                        fragment.checklistItemAdapter?.let {
                            it.setCheckBoxSwitch(!it.getCheckBoxSwitch())
                        }
                        val dataNotifier = fragment.checklistItemAdapter
                        // A full rebind is used because the style of every row changes.
                        dataNotifier?.notifyDataSetChanged()
                    }
                    fragment.scheduleDelayedReset()
                } else {
                    fragment.clickEnabled = true
                }
            }
            9 -> {
                AnalyticsLogger.logEvent("speech_to_text_clicked")
                // Requests free-form speech recognition in the device's default locale, with a
                // prompt string. The result is delivered to the fragment under speechRequestCode.
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                    putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
                    putExtra(RecognizerIntent.EXTRA_PROMPT, fragment.getString(R.string.speak_to_text))
                }
                // There is no tap gate here, so every tap tries to start recognition.
                try {
                    DebugLog.log(fragment, "SPEECH_ERROR_called")
                    fragment.startActivityForResult(intent, fragment.speechRequestCode)
                } catch (e: ActivityNotFoundException) {
                    // When no app can handle the recognition intent, a snackbar tells the user
                    // that speech input is not supported.
                    Snackbar.make(fragment.binding.root, fragment.getString(R.string.speech_not_supported), Snackbar.LENGTH_SHORT).show()
                    showNoteMessage("SPEECH_ERROR_ActivityNotFound: ", e.message, fragment)
                } catch (e: SecurityException) {
                    // A SecurityException opens the fragment's audio-permission dialog instead of
                    // the snackbar.
                    fragment.showAudioPermissionDialog()
                    showNoteMessage("SPEECH_ERROR_SecurityException: ", e.message, fragment)
                } catch (e: Exception) {
                    DebugLog.log(fragment, "SPEECH_ERROR_Exception: " + e.message)
                    Snackbar.make(fragment.binding.root, fragment.getString(R.string.speech_not_supported), Snackbar.LENGTH_SHORT).show()
                }
            }
            10 -> {
                AnalyticsLogger.logEvent("cahnge_bacground_clicked")
                // The fragment holds a single instance of each bottom sheet. show is called only
                // when the sheet is not visible, detached or added, because showing a
                // DialogFragment that is already added throws.
                if (!fragment.noteBgBottomSheet.isVisible && !fragment.noteBgBottomSheet.isDetached && !fragment.noteBgBottomSheet.isAdded) {
                    fragment.noteBgBottomSheet.show(fragment.childFragmentManager, "BgBottomSheet")
                    // The listener and the note's current colour index are handed to the sheet on
                    // every show.
                    fragment.noteBgBottomSheet.bg_BottomSheetListener = fragment
                    fragment.noteBgBottomSheet.selectedIndex = fragment.selectedColorIndex
                }
            }
            11 -> {
                AnalyticsLogger.logEvent("themes_button_clicked")
                if (!fragment.noteThemeBottomSheet.isVisible && !fragment.noteThemeBottomSheet.isDetached && !fragment.noteThemeBottomSheet.isAdded) {
                    fragment.noteThemeBottomSheet.show(fragment.childFragmentManager, "themeBottomSheet")
                }
            }
            12 -> {
                AnalyticsLogger.logEvent("font_button_clicked")
                if (!fragment.noteFontsBottomSheet.isVisible && !fragment.noteFontsBottomSheet.isDetached && !fragment.noteFontsBottomSheet.isAdded) {
                    // The fonts sheet gets its listener before show. The font_size_changed event
                    // is logged when the sheet opens, not when a size is actually changed.
                    fragment.noteFontsBottomSheet.font_BottomSheetListener = fragment
                    AnalyticsLogger.logEvent("font_size_changed")
                    fragment.noteFontsBottomSheet.show(fragment.childFragmentManager, "fontsBottomSheet")
                }
            }
            13 -> {
                AnalyticsLogger.logEvent("note_deleted")
                // The menu popup is dismissed here only while the fragment is still visible and
                // attached.
                if (fragment.isVisible && !fragment.isRemoving && !fragment.isDetached) {
                    fragment.popupWindow.dismiss()
                }
                DebugLog.log(fragment, "lock_check" + fragment.isLocked)

                // Locked notes cannot be deleted from here; the user gets a toast and the popup is
                // closed.
                if (fragment.isLocked) {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.note_is_locked),
                        Toast.LENGTH_SHORT
                    ).show()
                    fragment.popupWindow.dismiss()
                } else if (
                    fragment.binding.noteTitle.length() > 0 ||
                    fragment.binding.noteBody.length() > 0 ||
                    NoteFragment.attachedImages.size > 0 ||
                    fragment.audioFiles.size > 0 ||
                    fragment.checklistItems.size > 0
                ) {
                    val dialogView = LayoutInflater.from(fragment.context)
                        .inflate(R.layout.delete_single_note_dialog, null)

                    val alertDialog = AlertDialog.Builder(fragment.context)
                        .setView(dialogView)
                        .create()

                    alertDialog.window?.let { window -> DialogHelpers.setTransparentBackground(window) }
                    // show runs before setCancelable(true), and the dialog can then be closed with
                    // back or an outside tap.
                    alertDialog.show()
                    alertDialog.setCancelable(true)

                    val dialogNoButton =
                        dialogView.findViewById<SaadTextView>(R.id.cancel_note_btn)
                    val dialogYesButton =
                        dialogView.findViewById<SaadTextView>(R.id.delete_note_btn)

                    // Cancel closes the dialog through DialogDismissListener. Confirm goes to
                    // DialogClickListener with code 2; the same class handles share-as-image with
                    // code 1.
                    dialogNoButton.setOnClickListener(DialogDismissListener(alertDialog, 3))
                    dialogYesButton.setOnClickListener(DialogClickListener(fragment, alertDialog, 2))
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.note_is_empty),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            14 -> {
                // Duplicating is deferred through NoteFragment.runWhenIdle with
                // NoteFragmentCallback code 11 instead of running inline.
                NoteFragment.runWhenIdle(fragment, NoteFragmentCallback(fragment, 11))
            }
            15 -> {
                AnalyticsLogger.logEvent("note_shared")
                // The content test for sharing accepts any title or body length, any attachment,
                // or a checklist item with non-blank text other than the marker row. A checklist
                // holding only the blank seed row and the marker does not count.
                val hasText =
                    fragment.binding.noteTitle.length() > 0 || fragment.binding.noteBody.length() > 0 || NoteFragment.attachedImages.size > 0 || fragment.audioFiles.size > 0 || fragment.checklistItems.any { !it.text.isNullOrBlank() && it.text != "thisIsMyAddMoreCheck" }
                if (hasText) {
                    try {
                        val inputMethodManager = fragment.requireContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(fragment.view?.windowToken, 0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The share dialog offers three rows: share as a picture, as a PDF, or as
                    // plain text.
                    val dialogView = LayoutInflater.from(fragment.context).inflate(R.layout.share_popup, null)
                    val alertDialog = AlertDialog.Builder(fragment.context)
                        .setView(dialogView).create()
                    alertDialog.window?.let { window -> DialogHelpers.setTransparentBackground(window) }
                    alertDialog.show()
                    alertDialog.setCancelable(true)

                    val shareAsPic = dialogView.findViewById<ConstraintLayout>(R.id.shareAsPic)
                    val sharePdfLayout = dialogView.findViewById<ConstraintLayout>(R.id.shareAsPdf)
                    val shareText = dialogView.findViewById<ConstraintLayout>(R.id.shareAsText)
                    val imageUris = mutableListOf<Uri>()

                    for (image in NoteFragment.attachedImages) {
                        // Images with a null path are skipped.
                        val imagePath = image.imagePath ?: continue
                        // Gallery picks are stored as content:// URIs (NoteResultHandler) and are
                        // shared as they are; camera shots are files, shared through FileProvider.
                        if (imagePath.startsWith("content://")) {
                            imageUris.add(Uri.parse(imagePath))
                            continue
                        }
                        val imageFile = File(imagePath)
                        // A file path that no longer exists on disk is skipped without a message.
                        // A FileProvider failure is reported, and the loop goes on with the
                        // remaining images.
                        if (imageFile.exists()) {
                            try {
                                // getUriForFile throws unless this authority matches a
                                // FileProvider declared in the app manifest.
                                val uri = FileProvider.getUriForFile(
                                    fragment.requireContext(),
                                    "com.notepad.color.note.keepnotes.onenote",
                                    imageFile
                                )
                                imageUris.add(uri)
                            } catch (e: Exception) {
                                showNoteMessage("error", e.message, fragment)
                            }
                        }
                    }
                    // Title, body and checklist text are captured as strings at this point, so the
                    // PDF and text listeners do not see edits made while the dialog is open.
                    val titleText = fragment.binding.noteTitle.text.toString()
                    val bodyText = fragment.binding.noteBody.text.toString()
                    // The marker row is dropped and the remaining items are joined one per line.
                    // For example, "milk" and "eggs" become "milk\neggs", and blank rows remain as
                    // empty lines.
                    val filteredChecklist = fragment.checklistItems.filter { it.text != "thisIsMyAddMoreCheck" }
                    val checklistText = filteredChecklist.joinToString("\n") { it.text!! }
                    sharePdfLayout.setOnClickListener(SharePdfListener(1, fragment, titleText, bodyText, checklistText))
                    shareText.setOnClickListener(ShareTextListener(fragment, alertDialog, titleText, bodyText, checklistText, 2))

                    // Share as Image
                    shareAsPic.setOnClickListener(DialogClickListener(fragment, alertDialog, 1))

                    // The more-menu popup is closed once the share dialog is up.
                    fragment.popupWindow.dismiss()
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.note_is_empty),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                // Runs the reminder flow, reached through code 16 from the menu and through any
                // other code without a branch.
                val context = fragment.requireContext()
                // This value is read on every path but is used only below API 33.
                val isNotificationAllowed = NotificationManagerCompat.from(context).areNotificationsEnabled()
                // From API 33, posting notifications needs the runtime POST_NOTIFICATIONS
                // permission, so the fragment's own permission check decides. Below API 33, the
                // system-wide notification setting is checked instead.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (!fragment.isNotificationPermissionGranted()) {
                        fragment.activity?.let {
                            val notificationDialog =
                                NotificationDialogBinding.inflate(fragment.layoutInflater)
                            val bottomSheetDialog =
                                BottomSheetDialog(it, R.style.AppBottomSheetDialogTheme)
                            bottomSheetDialog.setContentView(notificationDialog.root)
                            bottomSheetDialog.window?.let { window -> DialogHelpers.setTransparentBackground(window) }
                            bottomSheetDialog.setCancelable(false)
                            bottomSheetDialog.show()
                            // The shared notification layout is filled with reminder strings, so
                            // it reads as a reminder prompt.
                            notificationDialog.heading.text =
                                it.resources.getString(R.string.reminder1)
                            notificationDialog.subheading.text =
                                it.resources.getString(R.string.reminder2)
                            notificationDialog.subheading2.text =
                                it.resources.getString(R.string.reminder3)
                            MainActivity.isEnabled = false
                            // Shared with the allow action, which updates the stored count
                            val permissionCount = Ref.IntRef()
                            // This follows the camera prompt's pattern with the key
                            // "notipercount". The allow handler receives the activity, the sheet
                            // and this shared count.
                            permissionCount.element = it.getSharedPreferences(it.packageName, Context.MODE_PRIVATE)
                                .getInt("notipercount", 0)
                            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                            DebugLog.log(fragment, "getNotificationPermissionCountMAIN==" + permissionCount.element)
                            notificationDialog.allowBtn.setThrottledClickListener(
                                onClick = NotificationPermissionMainRequest(it, bottomSheetDialog, permissionCount, fragment)
                            )
                            // Deny and cross use codes 4 and 5, which keeps them distinct from the
                            // camera prompt's 2 and 3.
                            notificationDialog.denyBtn.setThrottledClickListener(
                                onClick = DismissPromptAction(bottomSheetDialog, fragment, 4)
                            )
                            notificationDialog.btnCross.setThrottledClickListener(
                                onClick = DismissPromptAction(bottomSheetDialog, fragment, 5)
                            )

                            // This sheet uses DismissListener(9), while the camera prompt uses 8.
                            bottomSheetDialog.setOnDismissListener(
                                DismissListener(
                                    9
                                )
                            )
                        }
                    } else {
                        // When the permission is already granted, the flow goes straight to the
                        // reminder dialog.
                        fragment.showReminderDialog()
                    }
                } else if (!isNotificationAllowed) {
                    // Below API 33, if notifications are switched off in system settings, the
                    // denied dialog is shown instead of the reminder.
                    fragment.showNotificationDeniedDialog()
                } else {
                    fragment.showReminderDialog()
                }
            }
        }
    }

    /**
     * Leaves the note screen, saving first when the note has content. The save tests match code 1:
     * a non-blank title, then body, then images, audio, or more than one non-blank checklist text,
     * but nothing is logged. When any test passes, saveNote is called and this method does no
     * navigation of its own. Only an empty note reaches the navigation branch.
     */
    private fun exitNote() {
        val fun_checklist =
            fragment.checklistItems.map { it.text }.filter { !it.isNullOrBlank() }.toMutableList()
        if (fragment.binding.noteTitle.length() > 0 && fragment.binding.noteTitle.text.isNotBlank()) {
            NoteFragment.saveNote(fragment)
        } else if (fragment.binding.noteBody.length() > 0 && fragment.binding.noteBody.text.isNotBlank()) {
            NoteFragment.saveNote(fragment)
        } else if (NoteFragment.attachedImages.size > 0) {
            NoteFragment.saveNote(fragment)
        } else if (fragment.audioFiles.size > 0) {
            NoteFragment.saveNote(fragment)
        } else if (fun_checklist.size > 1) {
            NoteFragment.saveNote(fragment)
        } else if (fragment.findNavController().currentDestination?.id == R.id.noteFragment) {
            // Both paths first move the home pager to the stored tab position. A note opened from
            // home then navigates to nav_home; any other note pops the back stack to return to the
            // previous screen.
            if (fragment.fromHome) {
                DebugLog.log(fragment, "fromHomeCalled")
                // Uses the stored home instance when one exists and otherwise falls back to a new
                // HomeFragment.
                val homeFragment = HomeFragment.instance ?: HomeFragment()
                homeFragment.viewPager?.setCurrentItem(AppConstants.selectedTabPosition)
                Log.i("checkPostions", "listeners:  ${AppConstants.selectedTabPosition}")
                fragment.findNavController()
                    .navigate(R.id.nav_home, null, null)
            } else {
                val homeFragment = HomeFragment.instance ?: HomeFragment()
                homeFragment.viewPager?.setCurrentItem(AppConstants.selectedTabPosition)
                Log.i("checkPostions", "listeners:  ${AppConstants.selectedTabPosition}")
                fragment.findNavController().popBackStack()
            }
        }
    }
}
