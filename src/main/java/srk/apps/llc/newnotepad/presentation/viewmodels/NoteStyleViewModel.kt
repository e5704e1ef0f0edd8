/*
 * Keeps the format flags, colour and font size for a note, plus alias properties that read and
 * write the same backing fields, so two naming schemes share one state.
 */
package srk.apps.llc.newnotepad.presentation.viewmodels

import androidx.lifecycle.ViewModel

class NoteStyleViewModel : ViewModel() {

    var bold: Boolean = false
    var italic: Boolean = false
    var underline: Boolean = false
    var strikethrough: Boolean = false
    var bulleted: Boolean = false
    var numbered: Boolean = false
    var textColor: Int = 0
    /**
     * New instances start with colour 0 and size 18.
     */
    var fontSize: Int = 18

    // The names FormatOptionClickListener uses; the alignment options map as NoteFontSheet sets them.
    var colorIndex: Int get() = textColor; set(value) { textColor = value }
    /**
     * JvmName is needed because isBold's setter would otherwise compile to setBold, the same JVM
     * name as bold's setter.
     */
    @set:JvmName("setIsBold") var isBold: Boolean get() = bold; set(value) { bold = value }
    @set:JvmName("setIsItalic") var isItalic: Boolean get() = italic; set(value) { italic = value }
    var isUnderlined: Boolean get() = underline; set(value) { underline = value }
    /**
     * The three alignment aliases store into strikethrough, bulleted and numbered, so setting one
     * also changes the other.
     */
    var isAlignLeft: Boolean get() = strikethrough; set(value) { strikethrough = value }
    var isAlignRight: Boolean get() = bulleted; set(value) { bulleted = value }
    var isAlignCenter: Boolean get() = numbered; set(value) { numbered = value }

}
