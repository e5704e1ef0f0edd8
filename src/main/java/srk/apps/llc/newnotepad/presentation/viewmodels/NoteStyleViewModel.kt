package srk.apps.llc.newnotepad.presentation.viewmodels

import androidx.lifecycle.ViewModel

/**
 * Formatting state held by a ViewModel; font size starts at 18.
 */
class NoteStyleViewModel : ViewModel() {

    var bold: Boolean = false
    var italic: Boolean = false
    var underline: Boolean = false
    var strikethrough: Boolean = false
    var bulleted: Boolean = false
    var numbered: Boolean = false
    var textColor: Int = 0
    var fontSize: Int = 18

}
