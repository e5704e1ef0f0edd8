package notes.model

/**
 * One row of the image_file table (id, imagefilePath, noteID). An id of 0 lets SQLite assign one.
 */
data class NoteImage(
    @JvmField var id: Int = 0,
    @JvmField var imagePath: String? = null,
    @JvmField var noteId: Long = 0
) {
    /** A new image, not yet tied to a note. */
    constructor(imagePath: String?) : this(0, imagePath, 0L)

    var imagefilePath: String?
        get() = imagePath
        set(value) { imagePath = value }
}
