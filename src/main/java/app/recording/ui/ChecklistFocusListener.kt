package app.recording.ui

import android.view.View
import android.widget.EditText

/**
 * A checklist row's text gaining focus puts the cursor after its text, ready to continue it.
 */
class ChecklistFocusListener : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus && view is EditText) view.setSelection(view.text.length)
    }
}
