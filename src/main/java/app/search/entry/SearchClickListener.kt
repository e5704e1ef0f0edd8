/*
 * Handles taps on the search screen, with a fixed action code choosing the work. Code 0 logs a
 * search-start event, may hide the empty-state layout, and clears the query. Any other code pins
 * or unpins every selected note, then leaves select mode and reloads the notes.
 */
package app.search.entry

import app.logging.DebugLog
import android.view.View
import app.encoding.AnalyticsLogger
import srk.apps.llc.newnotepad.presentation.screens.search.SearchFragment

class SearchClickListener(private val fragment: SearchFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                with(fragment) {
                    AnalyticsLogger.logEvent("note_search_initiated")
                    // The empty-state layout is hidden only when it is showing and notes exist.
                    if (binding.searchEmptyLayout.visibility == View.VISIBLE && noteList.isNotEmpty()
                    ) {
                        binding.searchEmptyLayout.visibility = View.GONE
                    }
                    binding.searchnote.setText("")
                }
            }
            else -> fragment.apply {
                // Nothing happens unless select mode is on and at least one note is selected.
                if (SearchFragment.selectMode && notesadapter.getSelectedCount() > 0) {
                    // The pin button's label sets the direction. If it reads Pin (in any case),
                    // each selected note is pinned; with any other text, each is unpinned.
                    val senseAllValue = binding.homePin.text.toString()
                    val selectedNotes = notesadapter.getSelectedItems()
                    DebugLog.log(this, "longloop " + selectedNotes.size)
                    selectedNotes.forEach { note ->
                        if (senseAllValue.equals("Pin", ignoreCase = true)) {
                            viewModel.setNotePinned(note.id, true)
                        } else {
                            viewModel.setNotePinned(note.id, false)
                        }
                    }
                    // Select mode is left before loadNotes, so the reloaded list is drawn without
                    // selection.
                    exitSelectMode()
                    loadNotes()
                }
            }
        }
    }
}
