package listeners

import app.notes.callbacks.FontItem
import app.notes.callbacks.ThemeItem

/**
 * What the note editor's three bottom sheets report back: the font sheet (app.notefont.NoteFontSheet),
 * the theme sheet and its tabs (app.theme.NoteThemeSheet, app.notes.callbacks.ThemeFragment) and
 * the colour sheet (app.app.panel.clicks.NoteColorSheet).
 */
interface FontSheetListener {
    /** A font row was chosen; [fontId] is its id and [fontList] the sheet's whole list. */
    fun onFontSelectionChanged(fontId: Int, fontList: ArrayList<FontItem>)

    /** The font sheet closed with these format flags, size (sp) and text colour code (1-5). */
    fun onStyleSaved(
        bold: Boolean,
        italic: Boolean,
        underline: Boolean,
        strikethrough: Boolean,
        bulleted: Boolean,
        numbered: Boolean,
        fontSize: Int,
        textColor: Int
    )

    /** A theme cell was tapped in a theme tab. */
    fun onThemeSelected(themeItem: ThemeItem)

    /** A background colour was tapped in the colour sheet (1-11). */
    fun onModeSelected(mode: Int)
}
