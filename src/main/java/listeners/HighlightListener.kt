package listeners

/**
 * The settings language screen as its search list (language.HighlightingLanguageAdapter) sees it:
 * told which row was tapped.
 */
interface HighlightListener {
    fun onLanguageClick(position: Int)
}
