/*
 * Reacts to focus changes on the note screen's fields and records in the fragment's flags whether
 * the title or the note body is focused. Mode 0 marks the body as focused, requests focus on the
 * activity's currently focused view, and forces the soft keyboard up when that request succeeds.
 * Other modes mark the title as focused and hide the clipboard text view.
 */
package app.notes.callbacks

import app.encoding.AnalyticsLogger

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.logging.DebugLog
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import app.billing2.ViewUtils

class NoteFocusListener(
    private val noteFragment: NoteFragment,
    private val mode: Int
) : View.OnFocusChangeListener {

    /**
     * Mode 0 reacts only to gaining focus; other modes react to gaining and to losing focus,
     * as long as the activity has a focused view.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                // Nothing happens if the fragment has no activity or the activity has no focused
                // view.
                if (hasFocus) noteFragment.activity?.currentFocus?.let { editText ->
                    val focused = editText
                    DebugLog.log(noteFragment, "noteTouch Event:setOnFocusChangeListener Called")
                    noteFragment.isTitleFocused = false
                    noteFragment.isNoteTextFocused = true
                    if (focused.requestFocus()) {
                        val imm = focused.context.getSystemService(
                            Context.INPUT_METHOD_SERVICE
                        ) as InputMethodManager?
                        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                    }
                    AnalyticsLogger.logEvent("note_text_entered")
                }
            }
            else -> {
                // The flags flip whether focus is gained or lost, so losing focus here still marks
                // the title as focused.
                if (noteFragment.activity?.currentFocus != null) {
                    noteFragment.isNoteTextFocused = false
                    noteFragment.isTitleFocused = true
                    ViewUtils.hide(noteFragment.getBinding().clipBoardText)
                }
            }
        }
    }
}
