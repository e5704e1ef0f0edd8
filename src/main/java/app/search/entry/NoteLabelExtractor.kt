package app.search.entry

import notes.model.ChecklistItem

/**
 * Stateless. It returns the item's text, typed as Any?.
 */
object NoteLabelExtractor : (ChecklistItem) -> Any? {

    override fun invoke(item: ChecklistItem): Any? {
        return item.listItem
    }
}
