package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import srk.apps.llc.newnotepad.utils.SaadTextView;

import app.onboarding.binding.LanguageDefaultBinding;

/**
 * Views for a search screen; toolbarBinding is a nested binding held by reference.
 */
public final class SearchBarBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView     recyclerList;
    public final ImageView        leadingIcon;
    public final ImageView        trailingIcon;
    public final SaadTextView     titleText;
    public final ImageView        actionIcon;
    public final EditText         searchInput;
    public final LanguageDefaultBinding toolbarBinding;
    public final View             overlayView;
    public final View             dividerView;

    /**
     * ivClose is stored as trailingIcon. The three ImageView arguments (leading, close, action)
     * are type-identical, so their order must follow this signature.
     */
    public SearchBarBinding(ConstraintLayout root, RecyclerView list, ImageView ivLeading,
                            ImageView ivClose, SaadTextView tvTitle,
                            ImageView ivAction, EditText etSearch,
                            LanguageDefaultBinding toolbar, View overlay, View divider) {
        this.rootLayout     = root;
        this.recyclerList   = list;
        this.leadingIcon    = ivLeading;
        this.trailingIcon   = ivClose;
        this.titleText      = tvTitle;
        this.actionIcon     = ivAction;
        this.searchInput    = etSearch;
        this.toolbarBinding = toolbar;
        this.overlayView    = overlay;
        this.dividerView    = divider;
    }
}
