package app.notes.list2

import app.notes2.NoteMainModel
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A note with no imagefile passes a null path to the request.
 */
suspend fun loadGlideImage(host: NoteListAdapter, item: NoteMainModel, holder: NoteViewHolder) {
    val context = host.mycontext
    val requestManager = Glide.with(context)
    val image = item.imagefile
    val request = requestManager.load(image?.imagePath).centerCrop()
    // The image is set and sized on the main thread (the body of ResizeImageCoroutine): cleared
    // into the note image, then given the width of the note layout as its minimum width and height.
    withContext(Dispatchers.Main) {
        request.into(holder.noteImage)
        val view = holder.noteLayout
        holder.noteImage.minimumWidth = view.width
        holder.noteImage.minimumHeight = view.width
    }
}
