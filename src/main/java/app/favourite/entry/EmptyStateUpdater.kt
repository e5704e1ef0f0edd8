/*
 * Runs one of four follow-up checks on a FavouriteFragment, chosen by action. Actions 0 to 2 show
 * the empty view when the adapter's current list is empty; on an empty list, 1 also goes to
 * nav_home and 2 pops the back stack. On a non-empty list, 1 calls updateViewState and 2 calls
 * observeFavouriteNotes. Any other action only calls updateViewState.
 */
package app.favourite.entry

import app.logging.DebugLog
import android.view.View
import com.notepad.color.note.keepnotes.onenote.R
import srk.apps.llc.newnotepad.presentation.screens.favourite.FavouriteFragment

class EmptyStateUpdater(val fragment : FavouriteFragment, val action : Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                with(FavouriteFragment) {
                    if (fragment.favoritesAdapter.currentList.size == 0) {
                        fragment.binding.emptyView.visibility = View.VISIBLE
                    }
                }
            }

            1 -> {
                with(FavouriteFragment) {
                    if (fragment.favoritesAdapter.currentList.size == 0) {
                        fragment.binding.emptyView.visibility = View.VISIBLE

                        // Navigation runs only while the fragment is visible and attached; any
                        // exception it throws is swallowed, and the empty view stays shown.
                        if (fragment.isVisible && !fragment.isDetached) {
                            try {
                                DebugLog.navController(fragment).navigate(R.id.nav_home, null, null)
                            } catch (e: Exception) {
                                // navigation failures are ignored
                            }
                        }
                    } else {
                        fragment.updateViewState()
                    }
                }
            }

            2 -> {
                // FavouriteActionListener posts action 2 with a delay, so this guard returns
                // before binding or the adapter are touched once the fragment is hidden or
                // detached.
                if (!fragment.isVisible || fragment.isDetached) return
                with(FavouriteFragment) {
                    if (fragment.favoritesAdapter.currentList.size == 0) {
                        fragment.binding.emptyView.visibility = View.VISIBLE
                        if (fragment.isVisible && !fragment.isDetached) {
                            try {
                                DebugLog.navController(fragment).popBackStack()
                            } catch (e: Exception) {
                                // navigation failures are ignored
                            }
                        }
                    } else {
                        fragment.observeFavouriteNotes()
                    }
                }
            }

            else -> {
                with(FavouriteFragment) {
                    fragment.updateViewState()
                }
            }
        }
    }

}
