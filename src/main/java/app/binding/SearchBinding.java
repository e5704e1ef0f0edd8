package app.binding;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import srk.apps.llc.newnotepad.utils.SaadTextView;

/**
 * The search screen (fragment_search): the search bar, the result list, the empty layout and the
 * selection bar with its select-all box, count (selectedCount and selectedCountText) and actions.
 */
public final class SearchBinding {
    public final ConstraintLayout root;
    public final SaadTextView     homeDelete;
    public final SaadTextView     homePin;
    public final CheckBox         homeSelectall;
    /** The "n selected" count (home_selected). */
    public final SaadTextView     selectedCount;
    public final SaadTextView     selectedCountText;
    public final RecyclerView     notesrv;
    public final ConstraintLayout searchEmptyLayout;
    /** The back arrow of the search bar (search_icon). */
    public final ImageView        searchIcon;
    public final EditText         searchnote;
    /** The select-all label (select). */
    public final SaadTextView     selectAllText;
    public final ConstraintLayout selectModeBackground;

    /** Parameter order is HiltScreenFragment's. */
    public SearchBinding(ConstraintLayout root, SaadTextView homeDelete, SaadTextView homePin,
                         CheckBox homeSelectall, SaadTextView homeSelected, RecyclerView notesrv,
                         ConstraintLayout searchEmptyLayout, ImageView searchIcon,
                         EditText searchnote, SaadTextView select,
                         ConstraintLayout selectModeBackground) {
        this.root                 = root;
        this.homeDelete           = homeDelete;
        this.homePin              = homePin;
        this.homeSelectall        = homeSelectall;
        this.selectedCount        = homeSelected;
        this.selectedCountText    = homeSelected;
        this.notesrv              = notesrv;
        this.searchEmptyLayout    = searchEmptyLayout;
        this.searchIcon           = searchIcon;
        this.searchnote           = searchnote;
        this.selectAllText        = select;
        this.selectModeBackground = selectModeBackground;
    }
}
