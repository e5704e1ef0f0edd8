/*
 * Runs a follow-up step on a TrashFragment, chosen by an action code.
 */
package app.notes.adapter

import android.view.View
import srk.apps.llc.newnotepad.presentation.screens.home.HomeCategoriesFragment
import srk.apps.llc.newnotepad.presentation.screens.trash.TrashFragment

class TrashActionRunnable(
    private val fragment: TrashFragment,
    private val action: Int
) : Runnable {
    override fun run() {
        // Action 0 only reveals the empty view once the trash list is empty. Action 1 flags the
        // home screen to refresh before updating the UI.
        when (action) {
            0 -> {
                if (fragment.trashAdapter.currentList.size == 0) {
                    fragment.binding.emptyView.visibility = View.VISIBLE
                }
            }
            1 -> {
                HomeCategoriesFragment.Companion.shouldRefreshNotes = true

                fragment.updateUi()
            }
            else -> {
                fragment.updateUi()
            }
        }
    }
}
