package app.listeners

/**
 * Told the position of the font row the user tapped (app.fonts.FontAdapter, through
 * ad.parsing.ClickListener type 4).
 */
interface FontSelectListener {
    fun onFontSelected(position: Int)
}
