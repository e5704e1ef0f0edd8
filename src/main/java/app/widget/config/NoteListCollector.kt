/*
 * Turns emissions from a notes flow or a checklist flow into widget rows in the factory's shared
 * cache, then triggers a reload on the main thread. The kind passed at construction picks the
 * path. Kind 0 treats each emission as notes, clears the cache and rebuilds it filtered by the
 * factory's noteId. Kind 1 treats it as checklist items and swaps out only the checklist rows.
 * Notes with an image start a separate IO coroutine that is not awaited, so a row can be cached
 * and reloaded before that coroutine finishes.
 */
package app.widget.config

import app.notes2.NoteMainModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notes.model.ChecklistItem
import notes.model.NoteRecord

/**
 * Collects note lists (kind 0) or checklist items (kind 1) into the
 * widget factory's cache. A note list emission resets the cache first.
 */
internal class NoteListCollector(
    private val owner: WidgetRemoteViewsFactory,
    private val kind: Int, // 0 = notes, 1 = checklist items
) : FlowCollector<Any?> {

    /**
     * The cast is unchecked. An emission that is not a List fails here, while a list with the
     * wrong element type fails only when its elements are read.
     */
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        loadItems(value as List<Any>)
    }

    /**
     * Kind 0 replaces the cache on every emission. Kind 1 replaces only the cached checklist rows
     * and keeps any other rows already cached.
     */
    private suspend fun loadItems(list: List<Any>) {
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            val allNotes = list as List<NoteRecord>
            owner.cache.clear()

            for (note in allNotes) {
                // noteId -2 keeps only untrashed pinned notes. Any other value, which loadData
                // limits to -1 on this path, keeps every untrashed note.
                if (owner.noteId == -2L) {
                    // Pinned-only widget
                    if (owner.noteId == -2L && !note.trashFlag && note.pinned) {
                        val widgetItem = NoteMainModel()
                        widgetItem.id = note.id
                        widgetItem.title = note.title.orEmpty()
                        widgetItem.note = note.note.orEmpty()
                        widgetItem.pinned = note.pinned
                        widgetItem.color = note.color
                        widgetItem.imageFlag = note.imageFlag
                        val hasImage = widgetItem.imageFlag
                        widgetItem.audioFlag = note.audioFlag
                        // The row's checklistFlag is always false. The note's own flag only
                        // decides below whether the row is added at all.
                        widgetItem.checklistFlag = false
                        widgetItem.trashFlag = note.trashFlag

                        if (hasImage) {
                            CoroutineScope(Dispatchers.IO).launch(
                                block = StoreResolvedNoteCoroutine(owner, note, widgetItem, null).asBlock(),
                            )
                        }
                        // Checklist notes are skipped entirely, so a note whose checklistFlag is
                        // true never appears in either list widget.
                        if (!note.checklistFlag) {
                            owner.cache.add(widgetItem)
                            // The reload runs inside the loop, so three visible notes cause three
                            // main-thread reloads. The loop waits for each reload before moving to
                            // the next note.
                            withContext(Dispatchers.Main, ReloadNotesCoroutine(owner, null).asBlock())
                        }
                    }
                } else {
                    // All notes widget: skip trashed notes
                    if (owner.noteId != -2L && !note.trashFlag) {
                        val widgetItem = NoteMainModel()
                        widgetItem.id = note.id
                        widgetItem.title = note.title.orEmpty()
                        widgetItem.note = note.note.orEmpty()
                        widgetItem.pinned = note.pinned
                        widgetItem.color = note.color
                        widgetItem.imageFlag = note.imageFlag
                        val hasImage = widgetItem.imageFlag
                        widgetItem.audioFlag = note.audioFlag
                        widgetItem.checklistFlag = false
                        widgetItem.trashFlag = note.trashFlag

                        if (hasImage) {
                            CoroutineScope(Dispatchers.IO).launch(
                                block = StoreResolvedEntryCoroutine(owner, note, widgetItem, null).asBlock(),
                            )
                        }
                        if (!note.checklistFlag) {
                            owner.cache.add(widgetItem)
                            withContext(Dispatchers.Main, ReloadNotesSnapshotCoroutine(owner, null).asBlock())
                        }
                    }
                }
            }
        } else {
            // Items arrive from the checklist flow started for a single-note widget, so they sit
            // alongside that note's row.
            @Suppress("UNCHECKED_CAST")
            val checklistItems = list as List<ChecklistItem>
            // No full clear here: only the previous checklist rows (-10/-11) are dropped, so items
            // are appended after other cached rows, such as the single note row added by NoteCollector.
            owner.cache.removeAll { it.color == -10 || it.color == -11 }
            for (item in checklistItems) {
                val widgetItem = NoteMainModel()
                // The item id is converted to Long because the row's id field is used for the
                // click intent.
                widgetItem.id = item.id.toLong()
                widgetItem.title = ""
                widgetItem.note = item.text.orEmpty()
                widgetItem.pinned = false
                widgetItem.imageFlag = false
                widgetItem.audioFlag = false
                widgetItem.checklistFlag = false
                widgetItem.trashFlag = false
                // The color field marks the row kind. A checked item becomes -10 and an unchecked
                // one -11, and getViewAt reads this to pick the checkbox drawable and to show
                // plain text.
                widgetItem.color = if (item.checked) -10 else -11
                owner.cache.add(widgetItem)
            }
            // Unlike kind 0, a single reload follows the whole batch. It also runs when the list
            // is empty, after the old checklist rows have been removed.
            withContext(Dispatchers.Main, ReloadNotesWidgetCoroutine(owner, null).asBlock())
        }
    }
}
