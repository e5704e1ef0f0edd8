/*
 * Handles clicks on the favourites screen, with action picking what happens: 0 goes back, 1
 * toggles select-all, 2 removes selected notes from favourites, 3 locks or unlocks them, and any
 * other value pins or unpins them. Actions from 2 on do nothing unless selectionMode is set and at
 * least one note is selected; after changing notes they refresh the fragment and leave selection
 * mode. Every note change goes through the fragment's viewModel, one call per selected item.
 */
package app.favourite.entry

import app.logging.DebugLog
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import app.cache2.BundleFactory
import app.notes.list2.PreferenceUtils
import com.notepad.color.note.keepnotes.onenote.R
import srk.apps.llc.newnotepad.presentation.screens.favourite.FavouriteFragment

class FavouriteActionListener(val fragment: FavouriteFragment, val action : Int): View.OnClickListener {
    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                with(FavouriteFragment) {
                    // Pops only when the current destination is favouriteFragment, so a click that
                    // arrives after navigation has moved elsewhere does not pop another screen.
                    val currentDest = DebugLog.navController(fragment).currentDestination
                    if (currentDest?.id == R.id.favouriteFragment) {
                        DebugLog.navController(fragment).popBackStack()
                    }
                }
            }

            1 -> {
                with(FavouriteFragment) {
                    // The label text doubles as the toggle state: while it reads the select_all
                    // string, every note in the current list is marked selected and the label
                    // flips to unselect_all; any other text clears the selection and flips the
                    // label back.
                    if (fragment.binding.selectAllText.text.equals(fragment.getString(R.string.select_all))) {

                        fragment.favoritesAdapter.currentList.forEachIndexed { _, note ->
                            if (!note.selected) {
                                note.selected = true
                            }
                        }
                        fragment.favoritesAdapter.selectionMode = true
                        fragment.favoritesAdapter.notifyDataSetChanged()

                        fragment.favoritesAdapter.notifyDataSetChanged()

                        fragment.binding.selectAllText.text =
                            fragment.getString(R.string.unselect_all)
                    } else {
                        fragment.favoritesAdapter.clearSelection()

                        fragment.favoritesAdapter.notifyDataSetChanged()

                        fragment.updateViewState()

                        fragment.binding.selectAllText.text =
                            fragment.getString(R.string.select_all)
                    }
                }
            }

            2 -> {
                with(FavouriteFragment) {
                    if (selectionMode){
                        if (fragment.favoritesAdapter.getSelectedCount() > 0) {
                            fragment.favoritesAdapter.getSelectedItems().forEach {
                                // Each selected note gets its own setNoteFavorite(id, false) call,
                                // and the items are taken before selection mode is left.
                                fragment.viewModel.setNoteFavorite(it.id, false)
                            }
                            fragment.favoritesAdapter.notifyDataSetChanged()
                            fragment.observeFavouriteNotes()
                            fragment.updateViewState()

                            fragment.exitSelectionMode()

                            // Once selection mode is left, EmptyStateUpdater action 2 runs on the
                            // main looper 500 ms later; it shows the empty view and pops the back
                            // stack if no favourites remain.
                            Handler(Looper.getMainLooper()).postDelayed(
                                EmptyStateUpdater(fragment, 2),
                                500
                            )
                        }
                    }
                }
            }

            3 -> {
                with(FavouriteFragment) {
                    if (selectionMode){
                        if (fragment.favoritesAdapter.getSelectedCount() > 0) {
                            // The lock label is read once before the loop, so every selected note
                            // is moved in the same direction.
                            val selectedValue = fragment.binding.lockText.text.toString()
                            val doc = fragment.favoritesAdapter.getSelectedItems()

                            val mContext = fragment.requireContext()
                            val msg = PreferenceUtils.getStringPreference(mContext, 0, "pincode", "")
                            // When the pincode preference is empty or null, no note is changed;
                            // the PIN lock screen opens instead, with fromFav true and lockStatus
                            // false.
                            if (msg.isNullOrEmpty()){
                                val bundle = BundleFactory.create(
                                    "fromFav" to true,
                                    "lockStatus" to false
                                )

                                DebugLog.navController(fragment).navigate(R.id.action_favouriteFragment_to_pinLockFragment,bundle,null)
                            }else{
                                doc.forEach {
                                    // The label text sets the direction. A case-insensitive match
                                    // on "Lock" but not "Unlock" locks, and anything else unlocks.
                                    if (selectedValue.contains("Lock",true) && !selectedValue.contains("Unlock",true)){
                                        fragment.viewModel.setNoteLocked(it.id, true)
                                    }else{
                                        fragment.viewModel.setNoteLocked(it.id, false)
                                    }
                                }
                            }

                            // This refresh and the exit from selection mode run on both paths,
                            // including when the PIN screen was opened.
                            fragment.favoritesAdapter.notifyDataSetChanged()
                            fragment.observeFavouriteNotes()
                            fragment.updateViewState()

                            fragment.exitSelectionMode()

                            fragment.observeFavouriteNotes()
                        }
                    }
                }
            }

            else -> {
                with(FavouriteFragment) {
                    if (selectionMode){
                        if (fragment.favoritesAdapter.getSelectedCount() > 0) {
                            // The pin label is read once, so all selected notes are pinned or all
                            // are unpinned.
                            val selectedValue = fragment.binding.pinText.text.toString()
                            DebugLog.log(fragment,"pinNodeOnLongClick Called")
                            val doc = fragment.favoritesAdapter.getSelectedItems()
                            DebugLog.log(fragment,"longloop ${doc.size}")
                            doc.forEach {
                                // The label text sets the direction. A case-insensitive match on
                                // "Pin" but not "Unpin" pins, and anything else unpins.
                                if (selectedValue.contains("Pin",true) && !selectedValue.contains("Unpin",true)){
                                    fragment.viewModel.setNotePinned(it.id, true)
                                }else{
                                    fragment.viewModel.setNotePinned(it.id, false)
                                }
                            }

                            // This path calls only exitSelectionMode and observeFavouriteNotes,
                            // without notifyDataSetChanged or updateViewState.
                            fragment.exitSelectionMode()

                            fragment.observeFavouriteNotes()
                        }
                    }
                }
            }
        }
    }


}
