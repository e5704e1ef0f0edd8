package actions

import language.HighlightingLanguageAdapter

/**
 * A row's click in the settings language list: type 1 hands the row's position, captured when the
 * row was bound, to the adapter's listener.
 */
class RowClickAction(
    val adapter: HighlightingLanguageAdapter,
    val position: Int,
    val type: Int
) : Function0<Unit> {
    override fun invoke() {
        when (type) {
            1 -> adapter.listener.onLanguageClick(position)
        }
    }
}
