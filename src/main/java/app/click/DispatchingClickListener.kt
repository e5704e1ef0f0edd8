/*
 * Routes a View click to one of seventeen numbered actions or a fallback, chosen by the integer
 * mode given at construction. This lets one listener class serve ad choice views, theme and
 * language pickers, checklist rows, and the note, archive, home, search, sketch, splash and trash
 * screens, plus widget setup. Each branch casts target and payload to the types that mode expects
 * and works on them directly; nothing is kept between clicks. The dialog branches end in a shared
 * order: change the notes through the screen's view model, post or run a reload, leave selection
 * mode, then dismiss the dialog.
 */
package app.click

import app.notes.list2.PreferenceUtils

import app.encoding.AnalyticsLogger

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.inmobi.media.W6
import com.inmobi.media.x7_2
import com.notepad.color.note.keepnotes.onenote.R

import java.util.Locale

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ad.parsing.AdChoicesContainer
import ad.parsing.AdChoicesListener
import ad.parsing.AdChoicesOptionsView
import ad.parsing.AdOptionsHolder
import ad.parsing.OptionsClickListener

import tokens.NameCountPair

import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.Archive.ArchiveFragment
import srk.apps.llc.newnotepad.presentation.screens.home.HomeCategoriesFragment
import srk.apps.llc.newnotepad.presentation.screens.home.HomeFragment
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import srk.apps.llc.newnotepad.presentation.screens.note.reminder.MyBroadcastReceiver
import srk.apps.llc.newnotepad.presentation.screens.onboarding.LanguageBoardingFragment
import srk.apps.llc.newnotepad.presentation.screens.search.SearchFragment
import srk.apps.llc.newnotepad.presentation.screens.sketch.SketchFragment
import srk.apps.llc.newnotepad.presentation.screens.splash.SplashFragment
import srk.apps.llc.newnotepad.presentation.screens.trash.TrashFragment
import srk.apps.llc.newnotepad.utils.SaadTextView
import srk.apps.llc.newnotepad.utils.widget.WidgetConfigurationActivity



import app.notes.callbacks.PasteClipCoroutine
import app.notes.callbacks.ThemeFragment
import app.notes.callbacks.ThemeItem
import app.image.ThemeGridAdapter
import app.notes2.Language
import app.notes2.NoteMainModel
import app.notes2.UpdateByID
import app.recording.ui.CheckListItemHolder
import notes.model.ChecklistItem
import app.notes.list2.ArchiveEmptyStateRunnable
import app.notes.adapter.TrashActionRunnable
import app.splash.entry.AdResultCallback
import app.ads3.InterstitialAds
import app.billing2.AppConstants
import app.helpers.getBooleanPref
import app.logging.DebugLog
import app.viewbinding.ViewBindingUtils
import app.billing2.ViewUtils
import tasks.ScheduledTask

/**
 * Shared click listener; [mode] selects the action, [target] and [payload] are the objects it works on.
 */
class DispatchingClickListener(@JvmField val mode: Int,
        @JvmField val target: Any?,
        @JvmField val payload: Any?) : View.OnClickListener {
    /**
     * The mode is fixed at construction, so every click on the same listener runs the same branch.
     * A target or payload of the wrong type for that mode throws ClassCastException at the casts
     * at the top of the branch, before the branch has changed anything.
     */
    override fun onClick(view: View) {
        when (mode) {
            // Hands the listener's target, payload and the clicked view straight to x7_2.a; this
            // branch adds nothing of its own.
            0 -> x7_2.a(target as x7_2, payload as W6, view)
            1 -> {
                val adChoicesOptionsView = target as AdChoicesOptionsView
                val nameCount = payload as NameCountPair
                // The listener is read from listenerRef with get(); when that yields null the
                // click only writes a debug log and is otherwise dropped.
                val adChoicesListener =
                    adChoicesOptionsView.listenerRef.get() as AdChoicesListener?
                if (adChoicesListener != null) {
                    adChoicesListener.onActionClick(nameCount)
                } else {
                    DebugLog.log(
                        null,
                        "AdChoicesOptionsView: listener is null, can't call on action click."
                    )
                }
            }
            2 -> {
                // The code passed on tells the listener which view was hit: 2 when the click came
                // from the container's actionView, 1 for any other view this listener is attached
                // to.
                val adChoicesContainer = target as AdChoicesContainer
                (payload as OptionsClickListener).onOptionsClick(
                    view,
                    if (view == adChoicesContainer.actionView) 2 else 1
                )
            }
            // Same dispatch as mode 2, but compared against the holder's optionsView: a click on
            // optionsView sends 2, and anything else sends 1.
            3 -> {
                val adOptionsHolder = target as AdOptionsHolder
                (payload as OptionsClickListener).onOptionsClick(
                    view,
                    if (view == adOptionsHolder.optionsView) 2 else 1
                )
            }
            4 -> {
                // A null theme item makes the click do nothing at all, including no redraw and no
                // callback.
                val themeItem = target as ThemeItem?
                val themeSelectionAdapter = payload as ThemeGridAdapter
                if (themeItem != null) {
                    // The adapter's selected model is updated in place from the clicked item, with
                    // imageResourceId becoming themeId and category becoming accentColor, before
                    // the grid is redrawn.
                    themeSelectionAdapter.selectedThemeModel.themeId = themeItem.imageResourceId
                    themeSelectionAdapter.selectedThemeModel.accentColor = themeItem.category
                    // Rebinds the whole grid, because the previously selected cell's position is
                    // not tracked here.
                    themeSelectionAdapter.notifyDataSetChanged()
                    // The adapter's listener must be a ThemeFragment; any other listener type
                    // throws here after the selection has already been changed.
                    val fragment: ThemeFragment = themeSelectionAdapter.listener as ThemeFragment

                    fragment.theme_BottomSheetListener.onThemeSelected(themeItem)
                }
            }
            5 -> {
                val archiveFragment = target as ArchiveFragment
                val dialog = payload as AlertDialog
                // Only selected notes still flagged isArchived are changed; others in the
                // selection are skipped without a toast.
                val selectedNotes =
                    archiveFragment.archiveAdapter.getSelectedNotes()
                for (note in selectedNotes) {
                    if (note.isArchived) {
                        // The copy carries the new flags (not archived, in trash) into the
                        // UpdateByID. Every other field is taken from the note, except alarmFlag,
                        // which is always sent as false.
                        val updatedNote: NoteMainModel = note.copy(isArchived = false, trashFlag = true)
                        archiveFragment.viewModel.updateNote(
                            UpdateByID(
                                id = updatedNote.id,
                                title = updatedNote.title,
                                note = updatedNote.note,
                                isPinned = updatedNote.pinned,
                                alarmFlag = false,
                                color = updatedNote.color,
                                imageFlag = updatedNote.imageFlag,
                                audioFlag = updatedNote.audioFlag,
                                checklistFlag = updatedNote.checklistFlag,
                                trashFlag = updatedNote.trashFlag,
                                shouldLock = updatedNote.isLocked,
                                isArchived = updatedNote.isArchived,
                                checklistType = updatedNote.checklistType,
                                favFlag = updatedNote.favFlag
                            )
                        )
                        // The selected instance is also changed in memory, so the adapter's list
                        // agrees with what was sent to the view model without waiting for a
                        // reload.
                        note.isArchived = false
                        note.trashFlag = true
                        // One toast is shown per moved note, so moving three archived notes queues
                        // three toasts.
                        Toast.makeText(
                            archiveFragment.requireContext(),
                            "Note is removed from Archive!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                // The runnable is posted on the main looper 500 ms later, so it runs after
                // selection mode is left and the dialog is closed in the lines below.
                Handler(Looper.getMainLooper()).postDelayed(ArchiveEmptyStateRunnable(archiveFragment, 3), 500)
                archiveFragment.exitSelectionMode()
                dialog.dismiss()
            }
            6 -> {
                val homeCategoriesFragment: HomeCategoriesFragment = target as HomeCategoriesFragment
                // The button is reached through a Ref.ObjectRef, so the branch uses whichever view
                // was stored in element at click time; a null element throws at the !! below,
                // after gridLayout has already been flipped.
                val buttonRef = payload as Ref.ObjectRef<SaadTextView?>

                AnalyticsLogger.logEvent("list_view_clicked")
                Toast.makeText(
                    homeCategoriesFragment.requireContext(),
                    "Layout Changed",
                    Toast.LENGTH_SHORT
                ).show()

                // Toggle the layout
                homeCategoriesFragment.gridLayout = !homeCategoriesFragment.gridLayout

                // The label names the layout the button will switch to, not the current one: after
                // switching to grid it shows list_view, and after switching to list it shows
                // grid_view.
                buttonRef.element!!.text =
                    if (homeCategoriesFragment.gridLayout) homeCategoriesFragment.getString(R.string.list_view) else homeCategoriesFragment.getString(
                        R.string.grid_view
                    )

                // Posting to the list's queue runs the task after this click handler returns.
                homeCategoriesFragment.binding.notesrv.post(
                    ScheduledTask(homeCategoriesFragment, 10))
                // Save the layout state
                PreferenceUtils.putBooleanPreference(
                    homeCategoriesFragment.requireContext(),
                    "context",
                    Context.MODE_PRIVATE,
                    "notelayout",
                    homeCategoriesFragment.gridLayout
                )

                if (homeCategoriesFragment.popupWindow != null) {
                    homeCategoriesFragment.popupWindow!!.dismiss()
                }
            }
            7 -> {
                val homeCategoriesFragment = target as HomeCategoriesFragment
                val dialog = payload as AlertDialog
                AnalyticsLogger.logEvent("note_deleted_from_dialog")
                for (noteMainModel in homeCategoriesFragment.notesadapter.getSelectedItems()) {
                    // Any exception while cancelling the alarm is swallowed, so the trash or
                    // remove step and the remaining selected notes are still processed.
                    try {
                        // AlarmManager.cancel removes only alarms whose PendingIntent matches this
                        // one (same receiver intent and request code). The request code is
                        // therefore the note id converted with toInt(), so note id 42 gives
                        // request code 42.
                        val intent = Intent(
                            homeCategoriesFragment.requireContext(),
                            MyBroadcastReceiver::class.java
                        )
                        val activity = homeCategoriesFragment.getActivity()
                        // Without an attached activity no PendingIntent is built and no alarm is
                        // cancelled for that note, but its deletion still goes ahead.
                        val pendingIntent = if (activity != null) {
                            PendingIntent.getBroadcast(
                                activity.getApplicationContext(),
                                noteMainModel.id.toInt(),
                                intent,
                                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        } else {
                            null
                        }
                        if (pendingIntent != null) {
                            val alarmManager =
                                homeCategoriesFragment.requireContext()
                                    .getSystemService(Context.ALARM_SERVICE)
                                        as AlarmManager
                            alarmManager.cancel(pendingIntent)
                        }
                    } catch (ignored: Exception) {
                    }
                    val noteId = noteMainModel.id
                    // With "trashenabled" stored as false the note is removed through removeNote.
                    // When it is true or was never stored (default true), the branch calls
                    // setNoteBookmarked(noteId, true) instead.
                    if (!getBooleanPref(
                            homeCategoriesFragment.requireContext(),
                            Context.MODE_PRIVATE,
                            "trashenabled",
                            true
                        )
                    ) {
                        homeCategoriesFragment.noteViewModel.removeNote(noteId)
                    } else {
                        homeCategoriesFragment.noteViewModel.setNoteBookmarked(noteId, true)
                    }

                    DebugLog.log(
                        homeCategoriesFragment,
                        "selectedNoteForDelete  " + noteMainModel.myNoteCategory
                    )
                    // Worked cases: on tab "Work", deleting a note of category "Work" calls
                    // deleteCategory("Work") and then deleteCategory("All Notes"). On tab "All
                    // Notes", a note of category "Ideas" calls deleteCategory("Ideas") and then
                    // deleteCategory("All Notes"). Only when both the tab and the note are "All
                    // Notes" is there a single call.
                    if (homeCategoriesFragment.tabName != "All Notes") {
                        // Selected tab is a category
                        homeCategoriesFragment.noteViewModel.deleteCategory(noteMainModel.myNoteCategory)

                        homeCategoriesFragment.noteViewModel.deleteCategory("All Notes")
                    } else if (noteMainModel.myNoteCategory != "All Notes") {
                        // The note belongs to another category
                        homeCategoriesFragment.noteViewModel.deleteCategory(noteMainModel.myNoteCategory)

                        homeCategoriesFragment.noteViewModel.deleteCategory("All Notes")
                    } else {
                        // The note's category is "All Notes"
                        homeCategoriesFragment.noteViewModel.deleteCategory("All Notes")
                    }
                }
                // The list is reloaded for the current tab: loadAllNotes for "All Notes", and
                // noteDataCalledNew with the tab name otherwise. The same choice runs again after
                // exitSelectMode below.
                if (homeCategoriesFragment.tabName == "All Notes") {
                    homeCategoriesFragment.loadAllNotes()
                } else {
                    homeCategoriesFragment.noteDataCalledNew(homeCategoriesFragment.tabName)
                }

                homeCategoriesFragment.exitSelectMode()
                if (homeCategoriesFragment.tabName == "All Notes") {
                    homeCategoriesFragment.loadAllNotes()
                } else {
                    homeCategoriesFragment.noteDataCalledNew(homeCategoriesFragment.tabName)
                }
                // The dialog is closed last, after every selected note is handled and the list has
                // been reloaded.
                dialog.dismiss()
            }
            8 -> {
                // The standalone cast checks the target type before anything is changed; every
                // later use casts again.
                target as LanguageBoardingFragment
                // The clicked language is stored as selectedLanguage first. The list submitted to
                // languageAdapter at the end is built by markSelectedLanguage from
                // language.langCode and the fragment's languageList.
                val language = payload as Language
                (target as LanguageBoardingFragment).selectedLanguage = language
                ((target as LanguageBoardingFragment).systemLanguageBinding
                    .radioButtonSystemDefaultLang as RadioButton).isChecked = false

                DebugLog.log(
                    target as LanguageBoardingFragment,
                    "checkSelectedLanguage:  " + (target as LanguageBoardingFragment).selectedLanguage
                )
                // The system default radio button is turned off first and turned back on only when
                // the picked language code equals the device locale's language, for example
                // picking "fr" on a device whose Locale.getDefault().language is "fr".
                // tintRadioButton is called on that button in both cases.
                if ((target as LanguageBoardingFragment).selectedLanguage?.langCode == Locale.getDefault()
                        .getLanguage()
                ) {
                    ((target as LanguageBoardingFragment).systemLanguageBinding
                        .radioButtonSystemDefaultLang as RadioButton).isChecked = true
                    (target as LanguageBoardingFragment).tintRadioButton(
                        (target as LanguageBoardingFragment)
                            .systemLanguageBinding.radioButtonSystemDefaultLang as RadioButton
                    )
                } else {
                    (target as LanguageBoardingFragment).tintRadioButton(
                        (target as LanguageBoardingFragment)
                            .systemLanguageBinding.radioButtonSystemDefaultLang as RadioButton
                    )
                }
                (target as LanguageBoardingFragment).languageAdapter.submitList(
                    LanguageBoardingFragment.markSelectedLanguage(
                        language.langCode, (target as LanguageBoardingFragment)
                            .languageList
                    )
                )
            }
            9 -> {
                target as CheckListItemHolder
                val currentItemModel = payload as ChecklistItem
                // The row's visible text is checked first: an empty itemText forces the checkbox
                // off and clears its paint flags, without touching the model's isChecked.
                if ((target as CheckListItemHolder).itemText.text.toString() == "") {
                    (target as CheckListItemHolder).checkBox.isChecked = false
                    (target as CheckListItemHolder).itemText.paintFlags = 0
                } else {
                    // Otherwise the model's isChecked is flipped and the view follows it. A
                    // checked item becomes unchecked with paintFlags 0, and an unchecked one
                    // becomes checked with STRIKE_THRU_TEXT_FLAG. Both assignments replace any
                    // other paint flags on the text.
                    if (currentItemModel.isChecked) {
                        currentItemModel.isChecked = false
                        (target as CheckListItemHolder).itemText.paintFlags = 0
                        (target as CheckListItemHolder).checkBox.isChecked = false
                    } else {
                        // The analytics event is logged only when an item is marked done, not when
                        // it is unmarked.
                        AnalyticsLogger.logEvent("checklist_item_done")
                        currentItemModel.isChecked = true
                        (target as CheckListItemHolder).checkBox.isChecked = true
                        (target as CheckListItemHolder).itemText.paintFlags =
                            Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }
            }
            10 -> {
                target as ClipboardManager
                payload as NoteFragment
                val clipData = (target as ClipboardManager).primaryClip
                var textToPaste: String
                textToPaste = if (clipData != null) {
                    // Only the first clip item is read. When its text is null, Kotlin's toString()
                    // on a null value yields the string "null", which is why that literal is
                    // tested below along with blank text. A clip whose text is literally "null" is
                    // hidden the same way.
                    clipData.getItemAt(0)?.getText().toString()
                } else {
                    "null"
                }

                // Hide the clipboard text when there is nothing to paste
                if (textToPaste == "null" || textToPaste.isBlank() || textToPaste == ""
                ) {
                    ViewUtils.hide((payload as NoteFragment).binding.clipBoardText)
                } else if (clipData != null) {
                    DebugLog.log(payload as NoteFragment, "clipboard visible3")
                    // The clipboard text view is shown on the calling thread before the background
                    // paste coroutine is launched.
                    ViewUtils.show((payload as NoteFragment).binding.clipBoardText)
                    // The paste work runs in a coroutine on a background (IO) scope. It receives the
                    // clip, the fragment and the text read above.
                    ViewBindingUtils.scopeOf(Dispatchers.IO).launch {
                        PasteClipCoroutine(clipData, payload as NoteFragment, textToPaste).run()
                    }
                } else {
                    ViewUtils.hide((payload as NoteFragment).binding.clipBoardText)
                }
            }
            11 -> {
                target as NoteFragment
                val activity = payload as FragmentActivity
                // Closing the spotlight hides its container and shows the native ad layout in its
                // place.
                ViewUtils.hide((target as NoteFragment).binding.spotlightContainer)

                DebugLog.log(target as NoteFragment, "doNotShowAgainBtnCheck:::")

                DebugLog.log(target as NoteFragment, "nativeAdContainer4")
                ViewUtils.show((target as NoteFragment).binding.nativeAdLayout.root as ConstraintLayout)
                // The flag is written to the preference file named after the package. apply()
                // updates the in-memory preferences at once and writes to disk later.
                activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit()
                    .putBoolean("showspotlightagain", false).apply()
                (target as NoteFragment).showSpotlightIfNeeded()
                (target as NoteFragment).spotlight.dismiss()
            }
            12 -> {
                target as NoteFragment
                val favoriteBtnTxt = payload as SaadTextView
                // The toggle works only when the note has something in it: a title, content,
                // attached images, or entries in audioFiles or saveNote. Otherwise a toast
                // is shown.
                if ((target as NoteFragment).binding.titleInput.length() > 0 || (target as NoteFragment).binding.contentInput.length() > 0 || NoteFragment.attachedImages.size > 0 || (target as NoteFragment).audioFiles.size > 0 || (target as NoteFragment).saveNote.size > 0) {
                    // When isFavorite is true the branch logs "note_favorited" and calls
                    // setNoteTrashed(id, false); when it is false it logs "note_unfavorited" and
                    // calls setNoteTrashed(id, true). isFavorite is flipped only after that call.
                    if ((target as NoteFragment).isFavorite) {
                        AnalyticsLogger.logEvent("note_favorited")
                        // A noteId of -1L sends the update to noteIdFromFavArchive instead; for
                        // example, noteId -1 and noteIdFromFavArchive 17 update note 17.
                        if ((target as NoteFragment).noteId != -1L) {
                            (target as NoteFragment).noteViewModel.setNoteTrashed(
                                (target as NoteFragment).noteId!!,
                                false
                            )
                        } else {
                            (target as NoteFragment).noteViewModel.setNoteTrashed(
                                (target as NoteFragment).noteIdFromFavArchive,
                                false
                            )
                        }
                    } else {
                        AnalyticsLogger.logEvent("note_unfavorited")
                        if ((target as NoteFragment).noteId != -1L) {
                            (target as NoteFragment).noteViewModel.setNoteTrashed(
                                (target as NoteFragment).noteId!!,
                                true
                            )
                        } else {
                            (target as NoteFragment).noteViewModel.setNoteTrashed(
                                (target as NoteFragment).noteIdFromFavArchive,
                                true
                            )
                        }
                    }
                    (target as NoteFragment).isFavorite =
                        !(target as NoteFragment).isFavorite
                    // The companion flag on HomeCategoriesFragment is set before the label is
                    // refreshed with the new isFavorite value.
                    HomeCategoriesFragment.shouldRefreshNotes = true
                    (target as NoteFragment).updateFavoriteLabel((target as NoteFragment).isFavorite, favoriteBtnTxt)
                } else {
                    // In the empty-note case nothing is changed and isFavorite stays as it was.
                    Toast.makeText(
                        (target as NoteFragment).requireContext(),
                        (target as NoteFragment).getString(R.string.note_is_empty),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            13 -> {
                target as SearchFragment
                val dialog = payload as AlertDialog
                // Same deletion steps as mode 7 (alarm cancel, trash or remove by "trashenabled",
                // category cleanup), but driven by the search adapter's selection and the
                // fragment's noteCategory instead of a tab name.
                for (noteMainModel in (target as SearchFragment).notesadapter.getSelectedItems()) {
                    try {
                        val intent = Intent(
                            (target as SearchFragment).requireContext(),
                            MyBroadcastReceiver::class.java
                        )
                        val activity = (target as SearchFragment).getActivity()
                        val pendingIntent = if (activity != null) {
                            PendingIntent.getBroadcast(
                                activity.getApplicationContext(),
                                noteMainModel.id.toInt(),
                                intent,
                                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        } else {
                            null
                        }
                        if (pendingIntent != null) {
                            val alarmManager =
                                (target as SearchFragment).requireContext()
                                    .getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            alarmManager.cancel(pendingIntent)
                        }
                    } catch (ignored: Exception) {
                    }
                    val noteId = noteMainModel.id
                    if (!getBooleanPref(
                            (target as SearchFragment).requireContext(),
                            Context.MODE_PRIVATE,
                            "trashenabled",
                            true
                        )
                    ) {
                        (target as SearchFragment).viewModel.removeNote(noteId)
                    } else {
                        (target as SearchFragment).viewModel.setNoteBookmarked(noteId, true)
                    }
                    if ((target as SearchFragment).noteCategory != "All Notes") {
                        // Selected tab is a category
                        (target as SearchFragment).viewModel.deleteCategory(noteMainModel.myNoteCategory)

                        (target as SearchFragment).viewModel.deleteCategory("All Notes")
                    } else if (noteMainModel.myNoteCategory != "All Notes") {
                        // The note belongs to another category
                        (target as SearchFragment).viewModel.deleteCategory(noteMainModel.myNoteCategory)

                        (target as SearchFragment).viewModel.deleteCategory("All Notes")
                    } else {
                        // The note's category is "All Notes"
                        (target as SearchFragment).viewModel.deleteCategory("All Notes")
                    }
                }

                // ScheduledTask with code 12 is posted 100 ms later on the main looper, so it runs
                // after exitSelectMode and loadNotes below have already been called.
                Handler(Looper.getMainLooper()).postDelayed(ScheduledTask(target as SearchFragment, 12), 100)
                (target as SearchFragment).exitSelectMode()
                (target as SearchFragment).loadNotes()
                // The dialog is dismissed only after all selected notes are processed and the list
                // is reloaded.
                dialog.dismiss()
            }
            14 -> {
                target as SketchFragment
                val dialog = payload as AlertDialog
                SketchFragment.DEFAULT_INDEX
                (target as SketchFragment).applyNoteColor((target as SketchFragment).selectedColorIndex)
                // The dialog closes only after the note colour has been applied from
                // selectedColorIndex.
                dialog.dismiss()
            }
            15 -> {
                target as SplashFragment
                val activity = payload as FragmentActivity
                AnalyticsLogger.logEvent("splash_continue")
                // The continue click acts only once progress equals splashDelay exactly; an
                // earlier click logs the analytics event and does nothing else.
                if ((target as SplashFragment).progress == (target as SplashFragment).splashDelay) {
                    // Premium state is read with default false, so a missing "IsPremiumPurchased"
                    // value takes the interstitial path.
                    val isPremiumPurchased: Boolean = PreferenceUtils.getBooleanPreference(
                        activity,
                        "context",
                        Context.MODE_PRIVATE,
                        "IsPremiumPurchased",
                        false
                    )
                    if (!isPremiumPurchased) {
                        HomeFragment.firstLaunchPending = false
                        // If the fragment is no longer attached to an activity, this path does
                        // nothing beyond clearing firstLaunchPending.
                        if ((target as SplashFragment).activity != null) {
                            MainActivity.isEnabled = true
                            val fragmentActivity: FragmentActivity = (target as SplashFragment).requireActivity()
                            // AdResultCallback with code 1 is handed to the interstitial call, and
                            // no navigateNext call is made on this path. Premium users go straight
                            // to navigateNext instead.
                            InterstitialAds.showAndLoadInterstitial(
                                fragmentActivity,
                                AppConstants.splashInterstitialId,
                                AdResultCallback(target as SplashFragment, 1)
                            )
                        }
                    } else {
                        (target as SplashFragment).navigateNext()
                    }
                }
            }
            16 -> {
                target as TrashFragment
                val dialog = payload as AlertDialog
                TrashFragment.inSelectionMode
                AnalyticsLogger.logEvent("note_permanently_deleted_from_dialog")
                // Every checked item is removed permanently through removeNote, without reading
                // the "trashenabled" setting. The collection cast requires the checked items to be
                // NoteMainModel.
                for (note in (target as TrashFragment).trashAdapter
                    .getCheckedItems() as Collection<NoteMainModel>) {
                    (target as TrashFragment).getNoteViewModel().removeNote(note.id)
                }

                // TrashActionRunnable with code 2 runs 500 ms later, after selection mode has been
                // left and the dialog dismissed.
                Handler(Looper.getMainLooper()).postDelayed(
                    TrashActionRunnable(target as TrashFragment, 2),
                    500
                )
                (target as TrashFragment).exitSelectionMode()
                dialog.dismiss()
            }
            else -> {
                // Fallback for any mode not matched above, such as 17 or -1: the target layout
                // becomes visible and the payload layout is set to GONE, so it takes no space.
                target as ConstraintLayout
                payload as ConstraintLayout
                WidgetConfigurationActivity.unsetWidgetId
                (target as ConstraintLayout).visibility = View.VISIBLE
                (payload as ConstraintLayout).visibility = View.GONE
            }
        }
    }
}
