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

import app.ads.NativeAdBinding;

/**
 * The home screen (fragment_home): the top bar (more, calendar, settings, search icon and search
 * field, add category), the category tabs and pager, the add menu with its five buttons, the home
 * native ad and the collapsible bottom banner with its "loading ad" label. Fields carry the names
 * the callers read; addMenu and fabLayout are the same menu, emptyStateBinding and nativeAdLayout
 * the same include.
 */
public final class MainBinding {
    public final ConstraintLayout root;
    public final ImageView        moreHome;
    /** The same MoreHome icon: HomeCategoriesFragment drops its sort popup under it. */
    public final ImageView        sortButton;
    public final FrameLayout      adViewCollapsibleBannerBottomContainer;
    public final ImageView        addCategory;
    public final TabLayout        tabLayout;
    public final ViewPager2       viewPager;
    public final FloatingActionButton fabAudio;
    public final FloatingActionButton fabBlank;
    public final FloatingActionButton fabChecklist;
    public final FloatingActionButton fabImage;
    public final FloatingActionsMenu  fabLayout;
    public final FloatingActionsMenu  addMenu;
    public final FloatingActionButton fabSketck;
    public final NativeAdBinding       emptyStateBinding;
    public final NativeAdBinding       nativeAdLayout;
    public final ImageView        notesCalendar;
    public final ImageView        openSettings;
    public final ImageView        searchIcon;
    public final EditText         searchnote;
    public final TextView         textViewAdLoading;

    /**
     * Parameter order is HiltScreenFragment's (the ids in alphabetical order: MoreHome,
     * adView_collapsibleBannerBottomContainer, addCategory, category_tabLayout, category_viewpager,
     * fab_audio, fab_blank, fab_checklist, fab_image, fab_layout, fab_sketck, home_native_container,
     * notesCalendar, openSettings, search_icon, searchnote, textView_adLoading).
     */
    public MainBinding(ConstraintLayout root, ImageView moreHome, FrameLayout bannerContainer,
                       ImageView addCategory, TabLayout tabLayout, ViewPager2 viewPager,
                       FloatingActionButton fabAudio, FloatingActionButton fabBlank,
                       FloatingActionButton fabChecklist, FloatingActionButton fabImage,
                       FloatingActionsMenu fabLayout, FloatingActionButton fabSketck,
                       NativeAdBinding homeNativeContainer, ImageView notesCalendar,
                       ImageView openSettings, ImageView searchIcon, EditText searchnote,
                       TextView textViewAdLoading) {
        this.root              = root;
        this.moreHome          = moreHome;
        this.sortButton        = moreHome;
        this.adViewCollapsibleBannerBottomContainer = bannerContainer;
        this.addCategory       = addCategory;
        this.tabLayout         = tabLayout;
        this.viewPager         = viewPager;
        this.fabAudio          = fabAudio;
        this.fabBlank          = fabBlank;
        this.fabChecklist      = fabChecklist;
        this.fabImage          = fabImage;
        this.fabLayout         = fabLayout;
        this.addMenu           = fabLayout;
        this.fabSketck         = fabSketck;
        this.emptyStateBinding = homeNativeContainer;
        this.nativeAdLayout    = homeNativeContainer;
        this.notesCalendar     = notesCalendar;
        this.openSettings      = openSettings;
        this.searchIcon        = searchIcon;
        this.searchnote        = searchnote;
        this.textViewAdLoading = textViewAdLoading;
    }
}
