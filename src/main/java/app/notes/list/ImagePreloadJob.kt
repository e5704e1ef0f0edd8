package app.notes.list

import app.notes2.NoteMainModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import l6.x_2
import r6.g_2

internal class ImagePreloadJob(
    private val owner: ImageCreative,
    private val source: NoteMainModel,
    private val target: ErrorRunnable
) {
    suspend fun run() {
        val requestManager = com.bumptech.glide.b_2
            .d(owner.mycontext)
        val request = requestManager.m(source.imagefile?.uri)
            .x(g_2().t(x_2(), true))
            .F()
        // Only applying the built request to the target is switched to Dispatchers.Main; building
        // it stays on the caller's context.
        withContext(Dispatchers.Main) {
            DialogActionListener().apply(request, target, owner)
        }
    }
}
