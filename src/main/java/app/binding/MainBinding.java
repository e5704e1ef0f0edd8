package app.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.tabs.TabLayout;

import app.bridge.AdditionalDataContext;

/**
 * Eighteen views for the main screen, including the add menu, its five buttons, the search bar and
 * the tab pager.
 */
public final class MainBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView        backIcon;
    public final FrameLayout      contentFrame;
    public final ImageView        menuIcon;
    public final TabLayout        tabs;
    public final ViewPager2       pager;
    public final FloatingActionButton addNoteFab;
    public final FloatingActionButton addListFab;
    public final FloatingActionButton addFolderFab;
    public final FloatingActionButton addImageFab;
    public final FloatingActionsMenu  addMenu;
    public final FloatingActionButton addTextFab;
    public final AdditionalDataContext emptyStateBinding;
    public final ImageView        searchIcon;
    public final ImageView        clearIcon;
    public final ImageView        micIcon;
    public final EditText         searchInput;
    public final TextView         titleText;

    /**
     * Parameter order matches field order. The five add buttons are all FloatingActionButton and
     * search, clear and mic are all ImageView, so misordered arguments compile and wire the wrong
     * click targets. addMenu sits between addImageFab and addTextFab, not at the end.
     */
    public MainBinding(ConstraintLayout root, ImageView ivBack, FrameLayout container,
                       ImageView ivMenu, TabLayout tabs, ViewPager2 pager,
                       FloatingActionButton btnNote, FloatingActionButton btnList,
                       FloatingActionButton btnFolder, FloatingActionButton btnImage,
                       FloatingActionsMenu fabMenu, FloatingActionButton btnText,
                       AdditionalDataContext emptyState, ImageView ivSearch,
                       ImageView ivClear, ImageView ivMic, EditText etSearch,
                       TextView tvTitle) {
        this.rootLayout        = root;
        this.backIcon          = ivBack;
        this.contentFrame      = container;
        this.menuIcon          = ivMenu;
        this.tabs              = tabs;
        this.pager             = pager;
        this.addNoteFab        = btnNote;
        this.addListFab        = btnList;
        this.addFolderFab      = btnFolder;
        this.addImageFab       = btnImage;
        this.addMenu           = fabMenu;
        this.addTextFab        = btnText;
        this.emptyStateBinding = emptyState;
        this.searchIcon        = ivSearch;
        this.clearIcon         = ivClear;
        this.micIcon           = ivMic;
        this.searchInput       = etSearch;
        this.titleText         = tvTitle;
    }
}
