/*
 * Routes touches on the note screen through the fragment's gesture detector, and the mode decides
 * what else happens. Modes 0 and 1 return the detector's result. Modes 2 and 3 feed the detector
 * but return false, so the touch is not consumed. Any other mode handles the note body depending
 * on edit mode.
 */
package app.notes.callbacks

import android.view.MotionEvent
import android.view.View
import app.focus.ViewFocusListener
import app.logging.DebugLog
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import ui.ViewRunnable

class NoteTouchListener(
    private val noteFragment: NoteFragment,
    private val mode: Int
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                return noteFragment.gestureDetector.onTouchEvent(event)
            }
            1 -> {
                return noteFragment.gestureDetector.onTouchEvent(event)
            }
            2 -> {
                noteFragment.gestureDetector.onTouchEvent(event)
                return false
            }
            3 -> {
                DebugLog.log(noteFragment, "noteTouch Event:setOnTouchListener Called")
                noteFragment.gestureDetector.onTouchEvent(event)
                return false
            }
            else -> {
                // Outside edit mode, touches go only to the detector; in edit mode, a finger lift
                // focuses the note body. The event is consumed either way.
                if (NoteFragment.isEditMode == false) {
                    noteFragment.gestureDetector.onTouchEvent(event)
                } else if (event.action == MotionEvent.ACTION_UP) {
                    val editText = noteFragment.getBinding().notenote
                    editText.requestFocus()
                    // When the window lacks focus, a focus listener is added instead, and nothing
                    // is posted now.
                    if (editText.hasWindowFocus()) {
                        if (editText.isFocused) {
                            editText.post(ViewRunnable(editText, 2))
                        }
                    } else {
                        // Wait until the window gains focus before acting on the field
                        editText.viewTreeObserver.addOnWindowFocusChangeListener(
                            ViewFocusListener(editText)
                        )
                    }
                }
                return true
            }
        }
    }
}
