package app.recording.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * The keyboard's next/done key on a checklist row adds a new row after it, so items can be typed
 * one after another. Other actions are left to the system.
 */
class ChecklistEditorActionListener(
    private val adapter: CheckListAdapter,
    private val holder: CheckListItemHolder
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_NEXT && actionId != EditorInfo.IME_ACTION_DONE) return false
        val at = holder.bindingAdapterPosition
        if (at == -1) return false
        adapter.addRowAt(at + 1)
        return true
    }
}
