package app.widget.config

import kotlinx.coroutines.flow.catch

/** Sub-coroutine: refreshes the checklist for [note]. */
internal class NoteItemsRefresher(
    private val factory: WidgetRemoteViewsFactory,
    private val note: notes.model.NoteRecord,
) {
    /**
     * Flow errors are logged and swallowed, leaving the cache as it was. Items are appended without clearing
     * the cache first.
     */
    suspend fun refresh() {
        factory.checklistUseCase.observeCheckList(note.id)
            .catch(FlowCatchHandler(2, null).asCatchAction())
            .collect(NoteListCollector(this.factory, kind = 1))
    }
}
