/*
 * Runs one of two note-menu actions and updates the menu entry's icon or label to match the new
 * state. Action 0 flips the note's pinned flag, and isClickEnabled guards it against repeat taps.
 * Any other action flips the locked flag, but only after checking that the note has content and
 * that a PIN is stored; without a PIN it navigates to the PIN lock screen instead. A successful
 * pin or lock toggle also sets HomeCategoriesFragment.shouldRefreshNotes.
 */
package app.notes.callbacks

import app.encoding.AnalyticsLogger

import android.widget.Toast
import app.notes.list2.PreferenceUtils
import com.notepad.color.note.keepnotes.onenote.R
import app.logging.DebugLog
import androidx.core.os.bundleOf
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.home.HomeCategoriesFragment
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import srk.apps.llc.newnotepad.utils.SaadTextView

class NoteMenuActionLambda(
    private val noteFragment: NoteFragment,
    private val menuTextView: SaadTextView,
    private val action: Int
) : () -> Unit {

    /**
     * Both branches call performAction, which does its own dispatch on action.
     */
    override fun invoke() {
        when (action) {
            0 -> {
                performAction()
            }
            else -> {
                performAction()
            }
        }
    }

    // Action 0 toggles the pin state; any other action toggles the note lock
    fun performAction() {
        when (action) {
            0 -> {
                // A tap while isClickEnabled is false only re-enables clicks. Otherwise clicks are
                // disabled, and scheduleDelayedReset is called after the toggle.
                if (noteFragment.isClickEnabled) {
                    noteFragment.isClickEnabled = false
                    HomeCategoriesFragment.shouldRefreshNotes = true
                    noteFragment.isPinned = !noteFragment.isPinned
                    // The icon and label are set from the new pinned value, so the menu shows the
                    // state after the toggle.
                    if (noteFragment.isPinned) {
                        menuTextView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.note_pin_fill, 0, 0, 0
                        )
                        menuTextView.text = noteFragment.getString(R.string.pinned_note)
                    } else {
                        menuTextView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.note_pin_unfill, 0, 0, 0
                        )
                        menuTextView.text = noteFragment.getString(R.string.pin_note)
                    }
                    noteFragment.scheduleDelayedReset()
                } else {
                    noteFragment.isClickEnabled = true
                }
            }
            else -> {
                AnalyticsLogger.logEvent("note_locked")
                DebugLog.log(noteFragment, "check_modified1")
                // isModified is cleared before any checks, so it ends up false even when the note
                // turns out to be empty.
                noteFragment.isModified = false
                var z = true

                // A note counts as non-empty when its title or body has text, or when
                // attachedImages, audioFiles or saveNote has entries. An empty note only
                // gets a toast.
                val hasContent = noteFragment.getBinding().noteTitle.text.length > 0 ||
                        noteFragment.getBinding().notenote.text.length > 0 ||
                        NoteFragment.attachedImages.size > 0 || noteFragment.audioFiles.size > 0 || noteFragment.saveNote.size > 0
                if (hasContent) {
                    // showReminderDialog flips on every lock attempt on a note with content,
                    // whether or not a PIN exists.
                    noteFragment.showReminderDialog = !noteFragment.showReminderDialog
                    val requireContext = noteFragment.requireContext()
                    val pin = PreferenceUtils.getStringPreference(requireContext, 0, "pincode", "")
                    // A null or empty stored pincode means no PIN is set, and the user is sent to
                    // the PIN screen instead of the lock being toggled.
                    if (pin == null || pin.length == 0) {
                        z = false
                    }
                    if (z) {
                        noteFragment.isLocked = !noteFragment.isLocked
                        val z2 = noteFragment.isLocked
                        HomeCategoriesFragment.shouldRefreshNotes = true
                        // The label offers the opposite action: unlock_note after locking,
                        // note_lock after unlocking.
                        if (z2) {
                            menuTextView.text = noteFragment.getString(R.string.unlock_note)
                        } else {
                            menuTextView.text = noteFragment.getString(R.string.note_lock)
                        }
                    } else {
                        val bundle = bundleOf("from_note" to true)
                        val destination = DebugLog.navController(noteFragment).currentDestination
                        // Navigation happens only when the current destination is noteFragment and
                        // the fragment is visible and attached; a null destination leaves i null
                        // and skips it.
                        val i = destination?.let { navDestination ->
                            navDestination.id == R.id.noteFragment && noteFragment.isVisible &&
                                    !noteFragment.isDetached}
                        if (i == true) {
                            val value = noteFragment
                            DebugLog.navController(value).navigate(R.id.action_noteFragment_to_pinLockFragment, bundle, null)
                        }
                    }
                } else {
                    Toast.makeText(
                        noteFragment.requireContext(), noteFragment.getString(R.string.note_is_empty),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
