package notes.model

/**
 * Data class, so equality, hashing and copy cover all three constructor fields.
 */
data class NoteCategories(val id: Int,val noteCategory: String,val categorySize: Int)
