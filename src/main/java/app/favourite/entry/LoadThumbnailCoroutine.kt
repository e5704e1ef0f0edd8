package app.favourite.entry

import app.notes2.NoteMainModel
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadThumbnail(adapter: NoteListAdapter, item: NoteMainModel, holder: NoteViewHolder) {
    // A null imagefile passes a null path to Glide. The request is built on the caller's
    // dispatcher.
    val requestBuilder = Glide.with(adapter.mycontext).load(item.imagefile?.imagePath).centerCrop()

    // The request is applied to the holder on the main thread, and the image is sized to the
    // width of the note layout (as ResizeImageCoroutine does for the archive list).
    withContext(Dispatchers.Main) {
        requestBuilder.into(holder.noteItemImage)
        val width = holder.noteParentLayout.width
        holder.noteItemImage.minimumWidth = width
        holder.noteItemImage.minimumHeight = width
    }
}
