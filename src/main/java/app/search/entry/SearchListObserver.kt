/*
 * Receives each value from an observed source and writes it into one of the fragment's lists. Only
 * action 0 touches the UI: it converts the rows, shows or hides the empty-state layout and feeds
 * the adapter. The other actions cast the value to a list and replace the target list's contents,
 * so a null value there throws.
 */
package app.search.entry

import android.os.Handler
import android.os.Looper
import android.view.View
import app.logging.DebugLog
import app.notes.list2.toNoteMainModel
import app.notes2.NoteMainModel
import notes.model.ChecklistItem
import notes.model.NoteImage
import notes.model.NoteRecord
import srk.apps.llc.newnotepad.presentation.screens.search.SearchFragment

/**
 * action chooses the target list. 0 merges the notes (NoteRecord rows, shown as NoteMainModel)
 * into noteList, 1 refills tempNotes with the note's checklist items, and any other value refills
 * filteredNotes with its images.
 */
class SearchListObserver(
    private val fragment: SearchFragment,
    private val action: Int
): (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when(action){
            0 -> {
                // Elements that are already NoteMainModel pass through unchanged. Every other
                // element is cast to NoteRecord and converted, so an element of any other type
                // throws ClassCastException. A null value yields a null list.
                val list = (value as List<*>?)?.map { it as? NoteMainModel ?: (it as NoteRecord).toNoteMainModel() }
                fragment.apply {
                    DebugLog.log(this, "getNoteData1 = $list")
                    if (!list.isNullOrEmpty()) {
                        // Rows are merged only while the search box is empty. With a query typed,
                        // a non-empty result changes nothing here.
                        if (binding.searchnote.text.toString().length == 0) {
                            binding.searchEmptyLayout.visibility = View.GONE
                            // The merge runs 100 ms later on the main looper and reads noteList as
                            // it is at that moment.
                            Handler(Looper.getMainLooper()).postDelayed(
                                {
                                    // Only rows not already in noteList (by equals) are appended.
                                    // If the same three notes arrive twice, the second emission
                                    // adds nothing and skips the submit, but updateEmptyState
                                    // still runs.
                                    val filtered = list.filter { derece -> !noteList.contains(derece) }
                                    if (!filtered.isNullOrEmpty()) {
                                        noteList.addAll(filtered)
                                        DebugLog.log(this, "submitlist2")
                                        notesadapter.submitSearchList("", noteList)
                                    }
                                    updateEmptyState()
                                },100)
                        }
                    }
                    else if (list.isNullOrEmpty()){
                        // An empty or null result shows the empty-state layout at once, without
                        // the delay.
                        binding.searchEmptyLayout.visibility = View.VISIBLE
                        DebugLog.log(this, "submitlist1")
                        notesadapter.submitSearchList("", list)
                        updateEmptyState()
                    }
                }
            }
            1 -> {
                fragment.apply {
                    tempNotes.clear()
                    tempNotes.addAll(value as List<ChecklistItem>)
                }
            }
            else -> {
                fragment.apply {
                    filteredNotes.clear()
                    filteredNotes.addAll(value as List<NoteImage>)
                }
            }
        }
    }

}
