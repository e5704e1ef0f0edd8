package tasks

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import srk.apps.llc.newnotepad.presentation.screens.home.HomeCategoriesFragment
import srk.apps.llc.newnotepad.presentation.screens.search.SearchFragment

/**
 * Work posted to run after a click has finished, by [code]:
 * 10 lays the home tab's notes out again after the grid/list switch (two staggered columns or
 * one), 12 updates the search screen's empty state after its notes were deleted.
 */
class ScheduledTask(private val fragment: Any, @JvmField val code: Int) : Runnable {
    override fun run() {
        if (code == 10) {
            val home = fragment as HomeCategoriesFragment
            if (home.activity == null) return
            home.binding.notesrv.layoutManager = if (home.gridLayout) {
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            } else {
                LinearLayoutManager(home.activity)
            }
            home.notesadapter.compactLayout = home.gridLayout
            home.notesadapter.notifyDataSetChanged()
        } else {
            (fragment as SearchFragment).updateEmptyState()
        }
    }
}
