package ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Work posted to a view's queue. [kind] 2 shows the soft keyboard for the view (an editor text
 * field that has just taken focus: app.focus.ViewFocusListener, NoteTouchListener); other kinds
 * do nothing.
 */
class ViewRunnable(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
