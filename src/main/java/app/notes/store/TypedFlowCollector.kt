package app.notes.store

import android.util.Log
import do_.h0_2
import do_.u0_2
import app.notes.store.c_2
import app.notes.store.l_2
import app.notes.store.m_2
import app.notes.store.p0_2
import app.notes.store.q0_2
import go.j_2
import jc.u1_2
import notedata.NoteEntity
import srk.apps.llc.newnotepad.presentation.viewmodels.NoteVM
import srk.apps.llc.newnotepad.utils.widget.WidgetConfigurationActivity
import widgetdata.WidgetNoteItem
import widgettasks.PinnedChecklistLoader
import widgettasks.PinnedImagesLoader
import widgettasks.UnpinnedChecklistLoader
import widgettasks.UnpinnedImagesLoader
import app.widget.config.WidgetNotesRefresher

/**
 * kind selects the behaviour. 0 unwraps a p0_2 state and forwards it to the delegate collector. 1
 * stores the value in the delegate. Any other kind treats the value as a list of notes.
 */
class TypedFlowCollector(val delegate: Any, val kind: Int) : j_2 {

    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                val result = value as p0_2
                // Only c_2 carries a value. m_2 and l_2 rethrow the exception they hold, and q0_2
                // is treated as impossible at this point.
                val settings = when (result) {
                    is m_2 -> throw result.a
                    is l_2 -> throw result.a
                    is c_2 -> result.a
                    is q0_2 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542".toString())
                }
                (delegate as j_2).emit(settings)
            }
            1 -> {
                val settings = value as md.p_2
                (delegate as md.f0_2).c.set(settings)
            }
            else -> handleNotes(value as List<*>)
        }
    }

    suspend fun handleNotes(notes: List<*>): Any? {
        when (kind) {
            2 -> {
                val vm = delegate as NoteVM
                vm.notesState.g(notes)
            }
            3 -> {
                val scope = delegate as h0_2
                ae.k_2.J(scope, "checkNoteData::: $notes")
            }
            else -> {
                val activity = delegate as WidgetConfigurationActivity
                // Cleared first so that each emission replaces the widget list instead of
                // appending duplicates to the previous one.
                activity.selectedItems.clear()

                com.mbridge.msdk.activity.a_2.C("getNoteDataForHomeFragment: ", notes.size, "widgetList")

                // Pinned notes are added first, then the unpinned ones; hidden notes are skipped
                for (note in notes as List<NoteEntity>) {
                    if (!note.isDeleted && note.isPinned) {
                        Log.d("widgetList", "getNoteDataForHomeFragment note : ${note.title}")
                        val item = WidgetNoteItem()
                        item.id = note.id
                        item.setContent(note.content)
                        item.setTitle(note.title)
                        item.isPinned = note.isPinned
                        item.color = note.color
                        item.hasImages = note.hasImages
                        item.timestamp = note.timestamp
                        item.hasChecklist = note.hasChecklist
                        item.isDeleted = note.isDeleted
                        if (item.hasImages) {
                            // Loaders are launched without waiting. Each receives the same item
                            // that is added to selectedItems, so the item can be added before its
                            // images or checklist are filled in.
                            u1_2.O(o9.e_2.b(u0_2.c), null, null, PinnedImagesLoader(activity, note, item, null), 3)
                        }
                        if (item.hasChecklist) {
                            u1_2.O(o9.e_2.b(u0_2.c), null, null, PinnedChecklistLoader(activity, note, item, null), 3)
                        }
                        activity.selectedItems.add(item)
                    }
                }

                // A second pass over the same list keeps the original relative order within the
                // pinned group and within the unpinned group.
                for (note in notes as List<NoteEntity>) {
                    if (!note.isDeleted && !note.isPinned) {
                        Log.d("widgetList", "getNoteDataForHomeFragment note unpinned : ${note.title}")
                        val item = WidgetNoteItem()
                        item.id = note.id
                        item.setContent(note.content)
                        item.setTitle(note.title)
                        item.isPinned = note.isPinned
                        item.color = note.color
                        item.hasImages = note.hasImages
                        item.timestamp = note.timestamp
                        item.hasChecklist = note.hasChecklist
                        item.isDeleted = note.isDeleted
                        if (item.hasImages) {
                            u1_2.O(o9.e_2.b(u0_2.c), null, null, UnpinnedImagesLoader(activity, note, item, null), 3)
                        }
                        if (item.hasChecklist) {
                            u1_2.O(o9.e_2.b(u0_2.c), null, null, UnpinnedChecklistLoader(activity, note, item, null), 3)
                        }
                        activity.selectedItems.add(item)
                    }
                }

                // The refresh is launched after both passes and does not wait for the loaders
                // started above.
                u1_2.E0(io.x_2.a, WidgetNotesRefresher(activity, null))
            }
        }
        return Unit
    }
}
