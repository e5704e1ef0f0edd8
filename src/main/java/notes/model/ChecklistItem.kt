package notes.model

/**
 * One row of the CheckList table (id, listItem, checked, noteID). An id of 0 lets SQLite assign one.
 */
data class ChecklistItem(
    @JvmField var id: Int = 0,
    @JvmField var noteId: Long = 0,
    @JvmField var listItem: String? = null,
    @JvmField var checked: Boolean = false
) {
    /** A new item, not yet tied to a note. */
    constructor(text: String?, isChecked: Boolean) : this(0, 0L, text, isChecked)

    var text: String?
        get() = listItem
        set(value) { listItem = value }

    var isChecked: Boolean
        get() = checked
        set(value) { checked = value }
}
