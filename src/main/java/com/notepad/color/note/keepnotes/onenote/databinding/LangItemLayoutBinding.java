/*
 * Keeps one language row's views as fields, found once by bind, so reusing the row needs no
 * repeated lookups. Both inflate forms build the layout and hand it to bind. bind casts the root
 * and each child to its declared type, so a child of another type fails with ClassCastException.
 */
package com.notepad.color.note.keepnotes.onenote.databinding;

import static app.binding.BindingViews.require;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.notepad.color.note.keepnotes.onenote.R;

/**
 * One row of the language list (lang_item_layout, language.LanguageAdapter): its card, flag,
 * name and radio button.
 */
public final class LangItemLayoutBinding {
    public final ConstraintLayout root;
    /**
     * A card inside the root, separate from root itself, though both are ConstraintLayouts.
     */
    public final ConstraintLayout containerLanguage;
    public final ImageView        imageViewLangFlag;
    public final TextView         tvLangName;
    public final RadioButton      radioButtonLanguageSelected;

    public LangItemLayoutBinding(ConstraintLayout root, ConstraintLayout containerLanguage, ImageView imageViewLangFlag, TextView tvLangName, RadioButton radioButtonLanguageSelected) {
        this.root = root;
        this.containerLanguage = containerLanguage;
        this.imageViewLangFlag = imageViewLangFlag;
        this.tvLangName = tvLangName;
        this.radioButtonLanguageSelected = radioButtonLanguageSelected;
    }

    public static LangItemLayoutBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static LangItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still sizes the root by parent. The view is added by
        // hand only when asked, and a null parent then throws NullPointerException.
        View view = inflater.inflate(R.layout.lang_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Binds the layout's root view; a missing child throws with its resource name. */
    public static LangItemLayoutBinding bind(View view) {
        return new LangItemLayoutBinding((ConstraintLayout) view,
                (ConstraintLayout) require(view, R.id.container_language),
                (ImageView) require(view, R.id.imageView_langFlag),
                (TextView) require(view, R.id.tv_langName),
                (RadioButton) require(view, R.id.radioButton_languageSelected));
    }

}
