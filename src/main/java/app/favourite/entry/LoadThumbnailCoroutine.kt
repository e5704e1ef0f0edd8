package app.favourite.entry

import app.notes2.NoteMainModel
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadThumbnail(adapter: NoteListAdapter, item: NoteMainModel, holder: NoteViewHolder) {
    // A null imagefile passes a null path to Glide. The request is built on the caller's
    // dispatcher.
    val requestBuilder = Glide.with(adapter.mycontext).load(item.imagefile?.path).F()

    // The request is applied to the holder on the main thread.
    withContext(
        Dispatchers.Main,
        ThumbnailRequestCoroutine(requestBuilder, holder)
    )
}
