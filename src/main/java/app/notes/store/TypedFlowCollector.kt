/*
 * Collects a flow and acts on each emitted value according to `kind`, which also fixes the real
 * type of `delegate`. Kind 0 unwraps a p0_2 state into its data or throws its error, and emits the
 * data to a downstream collector. Kind 1 stores settings in the delegate's `c`. Any other kind
 * treats the value as a list of notes. That list is posted to a view model, logged, or used to
 * rebuild a widget activity's selected items and then refresh the widget.
 */
package app.notes.store

import android.util.Log
import app.notes2.NoteMainModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import notes.model.NoteRecord
import srk.apps.llc.newnotepad.presentation.viewmodels.NoteVM
import srk.apps.llc.newnotepad.utils.widget.WidgetConfigurationActivity
import app.widget.config.LoadChecklistTask
import app.widget.config.LoadChecklistTaskAlt
import app.widget.config.LoadFirstImageTask
import app.widget.config.LoadFirstImageTaskAlt
import app.widget.config.WidgetNotesRefresher

/**
 * `delegate` is untyped and is cast inside each branch. If `kind` and `delegate` don't match, the
 * first emit throws ClassCastException.
 */
class TypedFlowCollector(val delegate: Any, val kind: Int) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                val result = value as p0_2
                // The `when` has no else branch, so these four cases cover every p0_2. Only c_2
                // carries data. An m_2 or l_2 throws its stored error into the collecting
                // coroutine, and q0_2 is treated as a state that must never arrive.
                val settings = when (result) {
                    is m_2 -> throw result.a
                    is l_2 -> throw result.a
                    is c_2 -> result.a
                    is q0_2 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542".toString())
                }
                // Data is passed on only after unwrapping, so the downstream collector never sees
                // error states.
                @Suppress("UNCHECKED_CAST")
                (delegate as FlowCollector<Any?>).emit(settings)
            }
            1 -> {
                // Kind 1 overwrites the delegate's `c` through `set` and emits nothing downstream.
                val settings = value as md.p_2
                (delegate as md.f0_2).c.set(settings)
            }
            else -> handleNotes(value as List<*>)
        }
    }

    /**
     * Kinds 0 and 1 never reach here from `emit`, and the method returns Unit for every kind. Kind
     * 2 uses postValue, so it may run off the main thread, and observers get the list later.
     */
    suspend fun handleNotes(notes: List<*>): Any? {
        when (kind) {
            2 -> {
                val vm = delegate as NoteVM
                vm.notesLive.postValue(notes)
            }
            3 -> {
                val scope = delegate as CoroutineScope
                Log.d(scope.javaClass.simpleName, "checkNoteData::: $notes")
            }
            else -> {
                val activity = delegate as WidgetConfigurationActivity
                // Clearing first makes each new emission replace the list rather than add to it.
                activity.selectedItems.clear()

                Log.d("widgetList", "getNoteDataForHomeFragment: " + notes.size)

                // Pinned notes are added first, then the unpinned ones; hidden notes are skipped
                for (note in notes as List<NoteRecord>) {
                    // Notes with trashFlag set are skipped in both passes.
                    if (!note.trashFlag && note.pinned) {
                        Log.d("widgetList", "getNoteDataForHomeFragment note : ${note.title}")
                        val item = NoteMainModel()
                        item.id = note.id
                        // A null note or title becomes an empty string.
                        item.note = note.note.orEmpty()
                        item.title = note.title.orEmpty()
                        item.pinned = note.pinned
                        item.color = note.color
                        item.imageFlag = note.imageFlag
                        item.createdAt = note.createdAt
                        item.checklistFlag = note.checklistFlag
                        if (item.imageFlag) {
                            // Image and checklist loads run in new IO scopes that nothing keeps or
                            // cancels. The item is added to the list before they finish, so its
                            // image or checklist data may still be unfilled when the widget
                            // refresh runs.
                            CoroutineScope(Dispatchers.IO).launch { LoadFirstImageTask(activity, note, item).load() }
                        }
                        if (item.checklistFlag) {
                            CoroutineScope(Dispatchers.IO).launch { LoadChecklistTask(activity, note, item).load() }
                        }
                        activity.selectedItems.add(item)
                    }
                }

                // Both passes keep input order within their group: for example, [A unpinned, B
                // pinned, C pinned] becomes [B, C, A].
                for (note in notes as List<NoteRecord>) {
                    if (!note.trashFlag && !note.pinned) {
                        Log.d("widgetList", "getNoteDataForHomeFragment note unpinned : ${note.title}")
                        val item = NoteMainModel()
                        item.id = note.id
                        item.note = note.note.orEmpty()
                        item.title = note.title.orEmpty()
                        item.pinned = note.pinned
                        item.color = note.color
                        item.imageFlag = note.imageFlag
                        item.createdAt = note.createdAt
                        item.checklistFlag = note.checklistFlag
                        if (item.imageFlag) {
                            // Unpinned notes use the Alt task variants.
                            CoroutineScope(Dispatchers.IO).launch { LoadFirstImageTaskAlt(activity, note, item).load() }
                        }
                        if (item.checklistFlag) {
                            CoroutineScope(Dispatchers.IO).launch { LoadChecklistTaskAlt(activity, note, item).load() }
                        }
                        activity.selectedItems.add(item)
                    }
                }

                // Launched on Main in GlobalScope, so it is not tied to the activity's lifecycle.
                // It is queued after both loops but does not wait for the background loads.
                GlobalScope.launch(Dispatchers.Main) { WidgetNotesRefresher(activity).refresh() }
            }
        }
        return Unit
    }
}
