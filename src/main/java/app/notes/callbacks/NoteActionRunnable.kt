/*
 * Runs one of several note-screen actions chosen by an integer, mostly toolbar clicks guarded by
 * the fragment's shared clickGuard flag. Actions 1 to 3 do their work only when clickGuard is
 * true; they clear it and call scheduleDelayedReset. When the guard is already false, the click
 * only sets it back to true, so such a click does nothing visible. Action 0 raises the guard.
 * Action 4 marks the home list for refresh. Any other value only calls scheduleDelayedReset.
 */
package app.notes.callbacks

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper as ActivityBase
import app.logging.DebugLog
import app.store.showNoteMessage
import notes.model.ChecklistItem
import com.notepad.color.note.keepnotes.onenote.R
import srk.apps.llc.newnotepad.presentation.screens.home.HomeCategoriesFragment
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment

class NoteActionRunnable(private val fragment: NoteFragment, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> fragment.clickGuard = true
            1 -> fragment.apply {
                if (clickGuard) {
                    clickGuard = false
                    scheduleDelayedReset()
                    // context is cast to the Hilt fragment context wrapper imported as
                    // ActivityBase; the nullable cast still throws if the context is of another
                    // type.
                    showRecordAudioDialog(context as ActivityBase?)
                    DebugLog.log(fragment, "audioClickedCalled")
                } else {
                    clickGuard = true
                    DebugLog.log(fragment, "audioClickedCalled else")
                }
            }
            2 -> fragment.apply {
                if (clickGuard) {
                    clickGuard = false

                    // Hide keyboard
                    try {
                        val imm = requireContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE)
                                as InputMethodManager

                        imm.hideSoftInputFromWindow(view?.windowToken, 0)
                    } catch (e: Exception) {
                        showNoteMessage("error", e.message, fragment)
                    }

                    // Open gallery
                    DebugLog.log(fragment, "checkGalleryPermission")
                    // galleryPermissionChecked is cleared before the picker is launched, and the
                    // picker is limited to images.
                    galleryPermissionChecked = false
                    pickImages.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))

                    scheduleDelayedReset()

                } else {
                    clickGuard = true
                }
            }
            3 -> fragment.apply {
                if (clickGuard) {
                    clickGuard = false
                    // An empty checklist is seeded with one blank item plus the sentinel item
                    // "thisIsMyAddMoreCheck", so the size is 2 afterwards and the visibility check
                    // below always passes.
                    if (checklistItems.size == 0) {
                        DebugLog.log(fragment,"checklistClear4")
                        checklistItems.clear()
                        checklistItems.add(ChecklistItem("", false))
                        DebugLog.log(fragment,"AddMoreCheckAdded8")
                        checklistItems.add(ChecklistItem("thisIsMyAddMoreCheck", false))
                        checklistItemAdapter?.notifyDataSetChanged()
                        if (checklistItems.size > 0) binding.checklistView.visibility =
                            View.VISIBLE
                    } else {
                        // The icon is chosen from the switch value before it flips: a switch that
                        // is true shows ic_blanknote_checklist and then becomes false.
                        if (checklistItemAdapter?.getCheckBoxSwitch() == true) binding.checklistIcon.setImageResource(
                            R.drawable.ic_blanknote_checklist
                        ) else binding.checklistIcon.setImageResource(R.drawable.ic_blanknote_check_numbers)
                        checklistItemAdapter?.let { it.setCheckBoxSwitch(!it.getCheckBoxSwitch()) }
                        checklistItemAdapter?.notifyDataSetChanged()
                    }
                    scheduleDelayedReset()
                } else {
                    clickGuard = true
                }
            }
            4 -> {
                // The companion flag shouldRefreshNotes is set before refreshListVisibility runs.
                HomeCategoriesFragment.shouldRefreshNotes = true
                fragment.refreshListVisibility()
            }

            else-> fragment.apply {
                scheduleDelayedReset()
            }

        }
    }
}
