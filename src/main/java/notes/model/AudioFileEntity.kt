package notes.model

/**
 * One row of the audio_file table (id, audiofilepath, noteID). An id of 0 lets SQLite assign one.
 */
data class AudioFileEntity(
    @JvmField var id: Int = 0,
    @JvmField var audioUri: String? = null,
    @JvmField var noteId: Long = 0
) {
    var audioFilePath: String?
        get() = audioUri
        set(value) { audioUri = value }
}
