package app.notes.adapter

import app.notes2.NoteMainModel
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Builds the image request on the calling dispatcher, then binds it on the main thread.
suspend fun NoteAdapter.loadPreview(item: NoteMainModel, holder: NoteViewHolder) {
    val request = Glide.with(mycontext).load(item.imagefile?.imagePath)
        .centerCrop()

    // Glide's into must run on the main thread, whatever dispatcher built the request.
    withContext(Dispatchers.Main) {
        request.into(holder.noteImage)
    }
}
