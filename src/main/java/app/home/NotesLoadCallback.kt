/*
 * Serves as one callback type for several async results on the categories screen, with the branch
 * chosen by action. Actions 0 to 3 receive a note list through invoke and pass it to
 * onNotesLoaded. The first two branches show the list, filtered to one day when sortOrder holds a
 * date. Other actions receive a picked date string, store it in sortOrder and then reload, and
 * that reload comes back through a list callback.
 */
package app.home

import app.logging.DebugLog
import app.notes2.NoteMainModel
import app.text.StringUtils
import app.billing2.ViewUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import srk.apps.llc.newnotepad.presentation.screens.home.HomeCategoriesFragment

/**
 * The value of action decides what happens: 0 loads category notes, 1 loads all notes, 2 fills
 * noteBuffer, 3 fills noteCache, and any other value applies a picked date.
 */
internal class NotesLoadCallback(
    private val fragment: HomeCategoriesFragment,
    private val action: Int,
) : (Any?) -> Unit {

    /**
     * This is reached through invoke only for actions 0 to 3, so its else branch receives action 3
     * from there.
     */
    fun onNotesLoaded(notes: List<NoteMainModel>) {
        val fragment = this.fragment
        when (action) {
            0 -> {
                DebugLog.log(fragment, "CategoryWiseData:::$notes")
                DebugLog.log(fragment, "NoOfNotes:::${notes.size}")
                if (notes.isNotEmpty()) {
                    // The value "none" means no date filter; any other value is compared as a
                    // yyyy-MM-dd string.
                    if (fragment.sortOrder == "none") {
                        DebugLog.log(fragment, "nodateisSelected")
                        fragment.notesadapter.submitSearchList("", notes)
                    } else {
                        DebugLog.log(fragment, "dateisSelected")
                        val filteredDateNotes = notes.filter { note ->
                            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                            val noteDate = formatter.format(Date(note.createdAt))
                            noteDate == fragment.sortOrder
                        }

                        DebugLog.log(fragment, "filteredDateNotes$filteredDateNotes")

                        // The empty first argument submits the list with no search text applied.
                        fragment.notesadapter.submitSearchList("", filteredDateNotes)
                        if (filteredDateNotes.isNotEmpty()) {
                            // The no-notes heading is toggled only on the date path, before
                            // updateEmptyState runs.
                            ViewUtils.hide(fragment.binding.noNotesHeading)
                        } else {
                            ViewUtils.show(fragment.binding.noNotesHeading)
                        }
                    }
                    // currentNotes keeps the full unfiltered list, even when only a date subset
                    // was shown.
                    fragment.currentNotes = notes
                    fragment.updateEmptyState()
                } else {
                    // An empty result submits nothing, so the adapter keeps its previous rows and
                    // only the empty-state views are refreshed.
                    fragment.updateEmptyState()
                }
            }

            // This branch does the same work as action 0, logging under all-notes labels.
            1 -> {
                DebugLog.log(fragment, "noteDataCalledNew = $notes")
                DebugLog.log(fragment, "NoOfNotesForAllNotes:::${notes.size}")
                if (notes.isNotEmpty()) {
                    DebugLog.log(fragment, "noteDataCalledNew3")
                    if (fragment.sortOrder == "none") {
                        DebugLog.log(fragment, "nodateisSelected")
                        fragment.notesadapter.submitSearchList("", notes)
                    } else {
                        DebugLog.log(fragment, "dateisSelected")
                        val filteredDateNotes = notes.filter { note ->
                            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                            val noteDate = formatter.format(Date(note.createdAt))
                            noteDate == fragment.sortOrder
                        }

                        DebugLog.log(fragment, "filteredDateNotes $filteredDateNotes")
                        fragment.notesadapter.submitSearchList("", filteredDateNotes)
                        if (filteredDateNotes.isNotEmpty()) {
                            ViewUtils.hide(fragment.binding.noNotesHeading)
                        } else {
                            ViewUtils.show(fragment.binding.noNotesHeading)
                        }
                    }
                    fragment.currentNotes = notes
                    fragment.updateEmptyState()
                } else {
                    fragment.updateEmptyState()
                }
            }

            2 -> {
                // Clear followed by addAll replaces the contents, so an empty result leaves
                // noteBuffer empty.
                fragment.noteBuffer.clear()
                fragment.noteBuffer.addAll(notes)
            }

            else -> {
                // Like noteBuffer above, the cache's contents are replaced, not appended.
                fragment.noteCache.clear()
                fragment.noteCache.addAll(notes)
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (action) {
            // The cast is unchecked, so a list of another element type fails only when an element
            // is used.
            0, 1, 2, 3 -> onNotesLoaded(p1 as List<NoteMainModel>)

            else -> {
                // A non-String argument throws ClassCastException here.
                val it = p1 as String?
                DebugLog.log(fragment, StringUtils.join("userSelectedDate", it))
                // A null date throws at !! before any reload starts.
                fragment.sortOrder = it!!
                // The exact tab name "All Notes" reloads everything; any other tab name is passed
                // on to noteDataCalledNew.
                if (fragment.tabName == "All Notes") {
                    fragment.loadAllNotes()
                } else {
                    fragment.noteDataCalledNew(fragment.tabName)
                }
            }
        }
    }
}
