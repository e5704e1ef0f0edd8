package notes.model

/**
 * Data class, so equality, hashing and copy cover all three constructor fields.
 */
data class NoteCategories(val id: Int,val noteCategory: String?,val categorySize: Int) {
    // Names the insert adapter and the category screens read.
    val categoryId: Long get() = id.toLong()
    val categoryName: String? get() = noteCategory
}
