/*
 * A task posted to run later re-checks the archive adapter's list and adjusts the screen, with its
 * action number choosing the reaction. Actions 0 to 3 react only to an empty list, or to a
 * non-empty one by refreshing; actions 1 and 2 may also leave the screen, and action 3 also hides
 * the selection bar. Any other action number only calls updateViewState.
 */
package app.notes.list2

import androidx.navigation.fragment.findNavController
import android.view.View
import srk.apps.llc.newnotepad.presentation.screens.Archive.ArchiveFragment

// Shows the empty view once the archive list has no notes left; some actions also leave the screen.
class ArchiveEmptyStateRunnable(val fragment: ArchiveFragment, val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                if (fragment.archiveAdapter.currentList.isEmpty()) {
                    fragment.binding.emptyView.visibility = View.VISIBLE
                }
            }
            1 -> {
                // This task runs after a delay, so the fragment may already be hidden or detached
                // by then. In that case it returns without touching views or navigation.
                if (!fragment.isVisible || fragment.isDetached) return
                if (fragment.archiveAdapter.currentList.isEmpty()) {
                    fragment.binding.emptyView.visibility = View.VISIBLE
                    fragment.findNavController().popBackStack()
                } else {
                    // Notes remain, so the archive is observed again to show the remaining notes.
                    fragment.observeArchivedNotes()
                }
            }
            2 -> {
                if (fragment.archiveAdapter.currentList.isEmpty()) {
                    fragment.binding.emptyView.visibility = View.VISIBLE
                    // The empty view is shown even when the fragment is hidden. Navigation is
                    // tried only while it is visible and attached, and any exception from
                    // popBackStack is discarded.
                    if (fragment.isVisible && !fragment.isDetached) {
                        try {
                            fragment.findNavController().popBackStack()
                        } catch (e: Exception) {
                        }
                    }
                } else {
                    fragment.updateViewState()
                }
            }
            3 -> {
                if (fragment.archiveAdapter.currentList.isEmpty()) {
                    fragment.binding.emptyView.visibility = View.VISIBLE
                    // With nothing left to select, the selection bar is hidden along with showing
                    // the empty view.
                    fragment.binding.selectionBar.visibility = View.GONE
                    if (fragment.isVisible && !fragment.isDetached) {
                        try {
                            fragment.findNavController().popBackStack()
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            else -> fragment.updateViewState()
        }
    }
}
