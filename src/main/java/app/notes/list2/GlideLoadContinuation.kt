package app.notes.list2

import app.notes2.NoteMainModel
import do_.u0_2
import io.x_2
import jc.u1_2

/**
 * A note with no imagefile passes a null path to the request.
 */
suspend fun loadGlideImage(host: NoteListAdapter, item: NoteMainModel, holder: NoteViewHolder) {
    val context = host.mycontext
    val requestManager = com.bumptech.glide.b_2.d(context)
    val image = item.imagefile
    val request = requestManager.m(image?.path).F()
    val scheduler = u0_2.a
    val dispatcher = x_2.a
    val block = ResizeImageCoroutine(request, holder, null)
    u1_2.E0(dispatcher, block)
}
