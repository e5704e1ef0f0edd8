package app.notes.list

import app.notes2.NoteMainModel
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads a note's image into its home row. A note with no imagefile passes a null path.
 */
internal class ImagePreloadJob(
    private val owner: NoteListAdapter,
    private val source: NoteMainModel,
    private val target: NoteViewHolder
) {
    suspend fun run() {
        val request = Glide.with(owner.mycontext)
            .load(source.imagefile?.imagePath)
            .centerCrop()
        // Only applying the built request to the target is switched to Dispatchers.Main; building
        // it stays on the caller's context.
        withContext(Dispatchers.Main) {
            request.into(target.noteImage)
        }
    }
}
