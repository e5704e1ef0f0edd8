/*
 * Routes one-argument callbacks from a note editor screen to a handler chosen by the kind fixed at
 * construction, casting the untyped argument to the type that kind expects. Updates to the audio,
 * checklist and image lists refill the fragment's lists in place, and the save path later reads
 * those same lists to build copies for the note insert. The save path sets isSaveSuppressed first,
 * so later checklist updates are ignored, then inserts a record with its attachments and alarm and
 * re-runs the category filters. The other kinds toggle keyboard-related views and recorder flags,
 * show a category popup, or launch alarm coroutines.
 */
package app.notes.callbacks

import app.widget.config.asBlock
import android.content.Context
import android.os.Build
import android.text.Html
import android.util.Log
import android.view.ContextThemeWrapper
import android.widget.PopupMenu
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.helpers.textLength
import com.notepad.color.note.keepnotes.onenote.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlin.jvm.internal.Ref
import app.logging.DebugLog
import notes.model.Alarm
import notes.model.AudioFileEntity
import notes.model.ChecklistItem
import notes.model.NoteCategories
import notes.model.NoteImage
import notes.model.NoteRecord
import recorder.RecorderState
import srk.apps.llc.newnotepad.presentation.screens.home.HomeCategoriesFragment
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import app.billing2.hide
import app.billing2.show

/**
 * One instance serves one kind for its whole life, and the helpers check kind again, so each kind
 * must be paired with the argument type its branch casts to or invoke throws ClassCastException.
 */
class NoteFragmentCallback(val fragment: NoteFragment, val kind: Int) :
    Function1<Any?, Unit> {
    /**
     * Kind 0 takes a nullable Alarm; 1, 2, 3 and 6 take a list; 4, 5 and 10 a Number; 7 a Boolean;
     * 8 a String; 9 a RecorderState. Any other kind falls to else and is treated as a String note
     * event, which runs the save path.
     */
    override fun invoke(p1: Any?) {
        when (this.kind) {
            0 -> {
                // The weekday flags stay in the alarm; a null alarm clears the reminder.
                val alarm = p1 as Alarm?

                fragment.alarm = alarm
                // The save path checks hasReminder to decide whether to pass an alarm and set
                // alarmFlag, so an alarm that is present but disabled counts as no reminder.
                fragment.hasReminder = alarm != null && alarm.isEnabled
            }

            1 -> onAudioListUpdate(p1 as List<*>)
            2 -> onChecklistUpdate(p1 as List<*>)
            3 -> onImageListUpdate(p1 as List<*>)
            // Kinds 4, 5 and 10 share this entry; onRecordingTick checks kind again to choose
            // between launching an alarm coroutine and the elapsed-time check.
            4 -> onRecordingTick((p1 as Number).toLong())
            5 -> onRecordingTick((p1 as Number).toLong())
            6 -> onListUpdate(p1 as List<*>)
            7 -> onKeyboardVisibilityChanged(p1 as Boolean)
            8 -> onNoteEvent(p1 as String)
            9 -> onRecorderEvent(p1 as RecorderState)
            10 -> onRecordingTick((p1 as Number).toLong())
            else -> onNoteEvent(p1 as String)
        }
    }

    /**
     * Kinds 4 and 5 launch on GlobalScope, which is not cancelled with the fragment, so the
     * launched work is not bound to the screen's lifecycle.
     */
    private fun onRecordingTick(elapsedMillis: Long) {
        val scope = GlobalScope
        when (this.kind) {
            4 -> {
                scope.launch(block = AlarmChangeCoroutine(fragment, elapsedMillis, null).asBlock())
            }

            5 -> {
                scope.launch(block = AlarmScheduleCoroutine(fragment, elapsedMillis, null).asBlock())
            }

            else -> {
                Log.e("recording", "onCreate: time elapsed $elapsedMillis")

                // 5 * 60 * 60 is 18000, compared with the value exactly as passed; at 18000 or
                // more the fragment's save button is clicked programmatically, which runs whatever
                // that button's listener does.
                if (elapsedMillis >= 5 * 60 * 60) {
                    fragment.save.performClick()
                }
            }
        }
    }

    /**
     * Kind 8 only forwards to the noteSave button. Every other kind that reaches here runs the
     * full save, unless the event is "on_impression", which is ignored.
     */
    private fun onNoteEvent(eventName: String) {
        when (this.kind) {
            8 -> {
                fragment.binding.noteSave.performClick()
            }

            else -> {
                val eventFromBottom = "on_impression"
                if (eventName != eventFromBottom) {
                    // This is set before anything else, so checklist updates that arrive from now
                    // on are dropped by onChecklistUpdate and cannot replace the list being saved.
                    fragment.isSaveSuppressed = true

                    val editableText = fragment.binding.notenote.text
                    // From API 24, each paragraph line is converted separately; older versions use
                    // the one-argument form.
                    val htmlFormattedText =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.toHtml(editableText, Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL)
                        } else {
                            Html.toHtml(editableText)
                        }
                    // The popup and focus are changed only while the fragment is shown and still
                    // attached; the save continues either way.
                    if (fragment.isVisible && !fragment.isRemoving && !fragment.isDetached) {
                        fragment.popupWindow.dismiss()

                        DebugLog.log(fragment, "clearFoucsCheck1")
                        fragment.binding.noteLayout.clearFocus()
                    }

                    DebugLog.log(fragment, "DUPLICATEDEBUG" + fragment.binding.notenote.text)

                    val textLength =
                        textLength(fragment.binding.notetitle, "getText(...)")

                    // This is the same list object that onChecklistUpdate refills, as audioFiles
                    // is for audio, so the save takes whatever the last update put in.
                    val selectedCheckListItems = fragment.saveNote
                    val selectedAudioItems = fragment.audioFiles

                    // This outer check uses raw lengths, so whitespace counts. A title of two
                    // spaces passes here but fails isTextBlank below; with no image, checklist or
                    // audio, nothing is inserted, yet the refresh flag and filters still run.
                    if (textLength > 0 || textLength(
                            fragment.binding.notenote,
                            "getText(...)"
                        ) > 0 || NoteFragment.attachedImages.size > 0 || selectedAudioItems.size > 0 || selectedCheckListItems.size > 0
                    ) {
                        // pressTime holds the title text as typed and is saved as the record's
                        // title.
                        val pressTime = fragment.binding.notetitle.text.toString()
                        val isDraft = fragment.isDraft

                        val noteType = fragment.noteType
                        // hasImages reads the list shared on NoteFragment, while audio and
                        // checklist come from this fragment's own lists.
                        val hasImages = NoteFragment.attachedImages.size > 0
                        val hasAudios = selectedAudioItems.size > 0
                        val hasChecklist = selectedCheckListItems.size > 0
                        val textColor = fragment.applyTextColor

                        DebugLog.log(fragment, "DUPLICATEDEBUG2" + htmlFormattedText)

                        DebugLog.log(fragment, "insertcalled1")
                        // A mutable box shared by the insert callback and the refresh coroutine,
                        // so both see one id; it stays -1 unless something assigns it.
                        val noteIdRef = Ref.LongRef()
                        noteIdRef.element = -1L

                        val imagesListToSave = ArrayList<NoteImage>()
                        val audiosListToSave = ArrayList<AudioFileEntity>()
                        val checklistListToSave = ArrayList<ChecklistItem>()
                        // Only imagePath is carried into each new NoteImage and any other field
                        // takes its default, so the saved entities are new objects, not the
                        // fragment's own.
                        if (hasImages && NoteFragment.attachedImages.size > 0) {
                            NoteFragment.attachedImages.forEach { item ->
                                val image = NoteImage(imagePath = item.imagePath)

                                imagesListToSave.add(image)
                            }
                        }
                        if (hasAudios && selectedAudioItems.size > 0) {
                            selectedAudioItems.forEach { item ->
                                val audio =
                                    AudioFileEntity(audioUri = item.audioUri)
                                audiosListToSave.add(audio)
                            }
                        }
                        // Each ChecklistItem is rebuilt from its text and isChecked alone.
                        if (hasChecklist && selectedCheckListItems.size > 0) {
                            selectedCheckListItems.forEach { item ->
                                checklistListToSave.add(
                                    ChecklistItem(
                                        text = item.text,
                                        isChecked = item.isChecked
                                    )
                                )
                            }
                        }

                        // With no reminder set no alarm is passed to insert; else a copy in which
                        // null fields become false, "" or 0L.
                        val alarmObject = if (!fragment.hasReminder) {
                            null
                        } else {
                            Alarm().apply {
                                isEnabled = fragment.alarm?.isEnabled ?: false
                                label = fragment.alarm?.label ?: ""
                                timeMillis = fragment.alarm?.timeMillis ?: 0L
                                isActive = fragment.alarm?.isActive ?: false
                                isRepeating = fragment.alarm?.isRepeating ?: false
                                isVibrate = fragment.alarm?.isVibrate ?: false
                                isSound = fragment.alarm?.isSound ?: false
                                isSnooze = fragment.alarm?.isSnooze ?: false
                                isOnce = fragment.alarm?.isOnce ?: false
                                isWeekly = fragment.alarm?.isWeekly ?: false
                            }
                        }

                        // Real text, images or a filled checklist: save the whole note
                        if (pressTime != "" && !NoteFragment.isTextBlank(fragment.binding.notetitle) || htmlFormattedText != "" && !NoteFragment.isTextBlank(
                                fragment.binding.notenote
                            ) || hasImages || hasChecklist && !(fragment.checklistItemAdapter?.isChecklistEmpty!!)
                        ) {

                            // createdAt gets the current time on every save, including a re-save
                            // of an existing note.
                            val lastEditTimestamp = System.currentTimeMillis()

                            val note2 = NoteRecord(
                                title = pressTime,
                                note = htmlFormattedText,
                                category = textColor,
                                checklistType = fragment.checklistType,
                                pinned = fragment.isPinned,
                                imageFlag = hasImages,
                                audioFlag = hasAudios,
                                checklistFlag = hasChecklist,
                                createdAt = lastEditTimestamp,
                                alarmFlag = fragment.hasReminder,
                                trashFlag = fragment.isTrashed,
                                isLocked = fragment.isLocked,
                                favFlag = fragment.isFavorite,
                                isArchived = fragment.isArchived,
                                fontId = fragment.selectedFontIndex,
                                color = fragment.noteColor,
                                themeId = fragment.noteThemeColorIndex,
                                themeCategory = fragment.noteThemeLevel,
                                fontSize = fragment.fontSizeSp,
                                textColor = fragment.fontColor,
                                isDarkTheme = fragment.isDarkNoteTheme
                            )

                            // The marker item goes only into the copy list, never into saveNote.
                            // It is added only when checklist items exist, isEditMode equals false
                            // and runWhenIdle is off. For example, two items in a new note are
                            // saved as three, the last one "thisIsMyAddMoreCheck" and unchecked.
                            if (selectedCheckListItems.size > 0 && NoteFragment.isEditMode == false && !fragment.runWhenIdle) {
                                DebugLog.log(fragment, "AddMoreCheckAdded1")
                                checklistListToSave.add(
                                    ChecklistItem(
                                        text = "thisIsMyAddMoreCheck",
                                        isChecked = false
                                    )
                                )
                            }

                            DebugLog.log(
                                fragment,
                                "checklistSizeCheck" + selectedCheckListItems
                            )
                            DebugLog.log(fragment, "insertcalled2")
                            // This branch hands noteIdRef to DuplicateNoteIdHandler; the
                            // audio-only branch below uses NoteIdCallback instead, so the id is
                            // handled differently in each branch.
                            fragment.getNoteViewModel().insert(
                                note2,
                                imagesListToSave,
                                audiosListToSave,
                                checklistListToSave,
                                alarmObject,
                                DuplicateNoteIdHandler(noteIdRef, fragment)
                            )
                        } else if (hasAudios) {
                            // Only audio attached: saved without a title
                            val note = NoteRecord(
                                title = pressTime,
                                note = htmlFormattedText,
                                category = textColor,
                                checklistType = fragment.checklistType,
                                pinned = fragment.isPinned,
                                imageFlag = hasImages,
                                audioFlag = hasAudios,
                                checklistFlag = hasChecklist,
                                createdAt = System.currentTimeMillis(),
                                alarmFlag = fragment.hasReminder,
                                trashFlag = fragment.isTrashed,
                                isLocked = fragment.isLocked,
                                favFlag = fragment.isFavorite,
                                isArchived = fragment.isArchived,
                                fontId = fragment.selectedFontIndex,
                                color = fragment.noteColor,
                                themeId = fragment.noteThemeColorIndex,
                                themeCategory = fragment.noteThemeLevel,
                                fontSize = fragment.fontSizeSp,
                                textColor = fragment.fontColor,
                                isDarkTheme = fragment.isDarkNoteTheme
                            )

                            // Reached when both text fields are blank, there are no images and the
                            // checklist is absent or empty, but audio is attached. The marker rule
                            // is the same as in the first branch.
                            if (selectedCheckListItems.size > 0 && NoteFragment.isEditMode == false && !fragment.runWhenIdle) {
                                DebugLog.log(fragment, "AddMoreCheckAdded2")
                                checklistListToSave.add(
                                    ChecklistItem(
                                        text = "thisIsMyAddMoreCheck",
                                        isChecked = false
                                    )
                                )
                            }

                            DebugLog.log(fragment, "insertcalled3")
                            // Gets the same lists and alarm as the first branch; only the record
                            // instance and the callback type differ.
                            fragment.getNoteViewModel().insert(
                                note, imagesListToSave, audiosListToSave,
                                checklistListToSave,
                                alarmObject,
                                NoteIdCallback(noteIdRef, fragment)
                            )
                        }

                        // Runs on the fragment's lifecycleScope, so it is cancelled if the
                        // fragment is destroyed; it reads the same noteIdRef that was given to
                        // insert.
                        if (fragment.loadNoteById && fragment.isExistingNote) {
                            fragment.lifecycleScope.launch { refreshNoteCoroutine(fragment, noteIdRef) }
                        }

                        // Set after every save that passes the outer check, even when neither
                        // insert branch ran.
                        HomeCategoriesFragment.shouldRefreshNotes = true

                        // This is skipped when isArchived is true, the same value saved
                        // as isArchived.
                        if (!fragment.isArchived) {
                            // Update filters
                            if (fragment.applyTextColor == "All Notes") {
                                // "All Notes" is filtered once. Any other category is filtered
                                // after a first pass with "All Notes", so the last filter applied
                                // is always the note's own category.
                                fragment.getNoteViewModel()
                                    .filterByCategory(fragment.applyTextColor)
                            } else {
                                fragment.getNoteViewModel().filterByCategory("All Notes")
                                fragment.getNoteViewModel()
                                    .filterByCategory(fragment.applyTextColor)
                            }
                        }
                    } else {
                        // Shown only when the title and body both have zero length and no images,
                        // audio or checklist items exist.
                        Toast.makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.note_is_empty), Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Shows the popup only while isCategoryMenuOpen is true, and resets it after show, so later
     * list updates do nothing until the flag is set again.
     */
    private fun onCategoryListUpdate(updatedCategories: List<NoteCategories?>) {
        DebugLog.log(fragment, "checkingDataWhetherComes:::")
        // The list must be an ArrayList; the cast throws for any other list type.
        val categoryList: ArrayList<NoteCategories?> = updatedCategories as ArrayList<NoteCategories?>
        if (fragment.isCategoryMenuOpen) {
            // Create a ContextThemeWrapper to apply a custom style to the popup menu.
            val contextWrapper: Context = ContextThemeWrapper(
                fragment.requireContext(), R.style.ChangeCategoryStyle
            )

            // Initialize the PopupMenu
            val categoryPopup = PopupMenu(contextWrapper, fragment.binding.categoryButton)

            // Add items to the menu dynamically
            for (category in categoryList) {
                // Entries must not be null; each menu item is titled with the category name, in
                // list order.
                val categoryName: String? = category!!.categoryName
                categoryPopup.menu.add(categoryName)
            }

            // Set the click listener for menu items
            categoryPopup.setOnMenuItemClickListener(CategoryMenuClickListener(fragment))

            categoryPopup.show()

            fragment.isCategoryMenuOpen = false
        }
    }

    /**
     * When the keyboard shows, this shows the hide-keyboard button and maybe the clipboard text,
     * and hides the native container and bottom bar. When it hides, the bottom bar returns only in
     * edit mode, and DelayedAdCoroutine starts.
     */
    private fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            fragment.binding.hideKeyboard.show()
            DebugLog.log(fragment, "clipboard visible1")

            val clipBoardString = fragment.binding.clipBoardText.text
            // The clipboard text view is shown only when its text differs from both "" and "null".
            if (clipBoardString != "" && clipBoardString != "" && clipBoardString != "null" && clipBoardString != "null") {
                fragment.binding.clipBoardText.show()
            } else {
                fragment.binding.clipBoardText.hide()
            }
            DebugLog.log(fragment, "noteNativeContainergONE1")
            fragment.binding.noteNativeContainer.root.hide()
            fragment.binding.noteBottomNavigation.hide()
        } else {
            // Unless isEditMode is true, the bottom navigation stays hidden after the keyboard
            // closes.
            if (NoteFragment.isEditMode == true) {
                fragment.binding.noteBottomNavigation.show()
            }
            fragment.binding.hideKeyboard.hide()
            fragment.binding.clipBoardText.hide()
            val lifecycleScope = fragment.lifecycleScope
            // Launched on the IO dispatcher inside lifecycleScope, so it is cancelled once the
            // fragment's lifecycle is destroyed.
            lifecycleScope.launch(Dispatchers.IO) { DelayedAdCoroutine(fragment).run(this) }
        }
    }

    /**
     * Branches on ordinal, so the behaviour follows the declaration order of the RecorderState
     * constants. Reordering them changes which flags are set, and any ordinal above 2 changes
     * nothing.
     */
    private fun onRecorderEvent(state: RecorderState) {
        when (state.ordinal) {
            0 -> {
                fragment.openAppSettings = true
                fragment.startOrPlayRecording = false
            }

            // openAppSettings is left as it was here; only the other two states change it.
            1 -> {
                fragment.startOrPlayRecording = true
            }

            2 -> {
                fragment.openAppSettings = false
                fragment.startOrPlayRecording = false
            }
        }
    }

    /**
     * Ignored once the save path has set isSaveSuppressed. Otherwise saveNote is cleared and
     * refilled in place, so every holder of that list sees the new items.
     */
    private fun onChecklistUpdate(updatedChecklist: List<*>) {
        if (!fragment.isSaveSuppressed) {
            DebugLog.log(
                fragment,
                "checklistClear2"
            )
            val selectedChecklistItems = fragment.saveNote
            selectedChecklistItems.clear()
            DebugLog.log(fragment, "getChecklistCalled")

            // The cast does not check element types, so a list of other objects passes here and
            // fails only when an item is read as a ChecklistItem.
            val newChecklist = updatedChecklist as List<ChecklistItem>
            selectedChecklistItems.addAll(newChecklist)
            fragment.refreshListVisibility()
        }
    }

    /**
     * Entry for kind 6; it forwards with an ArrayList cast, which throws for other list types.
     */
    private fun onListUpdate(updatedList: List<*>) {
        onCategoryListUpdate(updatedList as ArrayList<NoteCategories?>)
    }

    private fun onAudioListUpdate(updatedAudioItems: List<*>) {
        // This also refills in place; audioFiles is the audio list the save path reads.
        fragment.audioFiles.clear()
        fragment.audioFiles.addAll(updatedAudioItems as List<AudioFileEntity>)

        fragment.refreshListVisibility()
    }

    /**
     * attachedImages lives on NoteFragment itself, not on each instance, and the save path checks
     * its size to set hasImages, so this refill changes what the next save stores.
     */
    private fun onImageListUpdate(updatedImageItems: List<*>) {
        NoteFragment.attachedImages.clear()
        NoteFragment.attachedImages.addAll(updatedImageItems as List<NoteImage>)

        fragment.refreshListVisibility()
    }
}
