package app.widget.config

import app.notes2.NoteMainModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notes.model.NoteRecord

/**
 * Builds the widget item for a single note and adds it to the cache.
 */
internal class NoteCollector(
    private val factory: WidgetRemoteViewsFactory,
) : FlowCollector<Any?> {

    private var checklistJob: Job? = null

    /**
     * Unlike the list collector, this keeps trashed and checklist notes; each emission replaces
     * the cached rows with the current note.
     */
    override suspend fun emit(value: Any?) {
        // The note query emits null once the note is gone; the row is then left out.
        val note = value as NoteRecord? ?: return
        val model = NoteMainModel()
        model.id = note.id
        model.title = note.title.orEmpty()
        model.note = note.note.orEmpty()
        model.pinned = note.pinned
        model.color = note.color
        model.imageFlag = note.imageFlag
        val hasImage = model.imageFlag
        model.audioFlag = note.audioFlag
        model.checklistFlag = note.checklistFlag
        model.trashFlag = note.trashFlag

        // The image is resolved in a separate, unawaited coroutine. The row may be rendered before
        // imagefile is set.
        if (hasImage) {
            CoroutineScope(Dispatchers.IO).launch(
                block = StoreResolvedItemCoroutine(factory, note, model, null).asBlock(),
            )
        }
        checklistJob?.cancel()
        factory.cache.clear()
        factory.cache.add(model)
        withContext(
            Dispatchers.Main,
            ReloadNotesListCoroutine(factory, null).asBlock(),
        )
        // For checklist notes, the items load in another coroutine and are appended after this
        // row, with colors -10 and -11.
        if (note.checklistFlag) {
            checklistJob = CoroutineScope(currentCoroutineContext() + Dispatchers.IO).launch {
                NoteItemsRefresher(factory, note).refresh()
            }
        }
    }
}
