package notes.model

/**
 * One row of the Note table. The constructor follows the order NoteQueryTask passes the columns:
 * the six int columns, id, createdAt, the three strings, the checklist type, then the ten flags.
 * Fields are plain so the Java list loaders read them directly.
 */
data class NoteRecord(
    @JvmField var color: Int = 0,
    @JvmField var fontId: Int = 0,
    @JvmField var themeId: Int = 0,
    @JvmField var themeCategory: Int = 0,
    @JvmField var fontSize: Int = 18,
    @JvmField var textColor: Int = 0,
    @JvmField var id: Long = 0,
    @JvmField var createdAt: Long = System.currentTimeMillis(),
    @JvmField var title: String? = null,
    @JvmField var note: String? = null,
    // Column myNoteCategory; the Java loaders read it as category.
    @JvmField var category: String? = "All Notes",
    @JvmField var checklistType: ChecklistType? = null,
    @JvmField var pinned: Boolean = false,
    @JvmField var imageFlag: Boolean = false,
    @JvmField var audioFlag: Boolean = false,
    @JvmField var checklistFlag: Boolean = false,
    @JvmField var alarmFlag: Boolean = false,
    @JvmField var trashFlag: Boolean = false,
    @JvmField var isLocked: Boolean = false,
    @JvmField var favFlag: Boolean = false,
    @JvmField var isArchived: Boolean = false,
    @JvmField var isDarkTheme: Boolean = false
) {
    var myNoteCategory: String?
        get() = category
        set(value) { category = value }
}
