package app.widget.config

import kotlinx.coroutines.flow.catch

/** Sub-coroutine: refreshes the checklist for [note]. */
internal class NoteItemsRefresher(
    private val factory: WidgetRemoteViewsFactory,
    private val note: notes.model.NoteRecord,
) {
    /**
     * Flow errors are swallowed, leaving the cache as it was. Items are appended without clearing
     * the cache first.
     */
    suspend fun refresh() {
        factory.checklistUseCase.observeCheckList(note.id)
            .catch { }
            .collect(NoteListCollector(this.factory, kind = 1))
    }
}
