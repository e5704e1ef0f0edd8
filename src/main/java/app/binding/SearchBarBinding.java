package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import srk.apps.llc.newnotepad.utils.SaadTextView;

import app.onboarding.binding.LanguageDefaultBinding;

/**
 * The settings language screen (fragment_language): the language list, the search icon, the back
 * arrow, the "no language found" text and picture, the search field (searchInput, also read as
 * searchEditText), the current-language row (toolbarBinding) and two dividers.
 */
public final class SearchBarBinding {
    public final ConstraintLayout root;
    public final RecyclerView     languageRv;
    public final ImageView        searchIcon;
    public final ImageView        languageBack;
    public final SaadTextView     noLanguageFound;
    public final ImageView        noLanguageFoundSvg;
    public final EditText         searchInput;
    public final EditText         searchEditText;
    public final LanguageDefaultBinding toolbarBinding;
    public final View             view;
    public final View             view2;

    /** Parameter order is LanguageFragment's: language_rv, language_search_icon, languageback... */
    public SearchBarBinding(ConstraintLayout root, RecyclerView languageRv, ImageView searchIcon,
                            ImageView languageBack, SaadTextView noLanguageFound,
                            ImageView noLanguageFoundSvg, EditText searchInput,
                            LanguageDefaultBinding toolbarBinding, View view, View view2) {
        this.root               = root;
        this.languageRv         = languageRv;
        this.searchIcon         = searchIcon;
        this.languageBack       = languageBack;
        this.noLanguageFound    = noLanguageFound;
        this.noLanguageFoundSvg = noLanguageFoundSvg;
        this.searchInput        = searchInput;
        this.searchEditText     = searchInput;
        this.toolbarBinding     = toolbarBinding;
        this.view               = view;
        this.view2              = view2;
    }
}
