/*
 * Keeps the widget tutorial's views as fields, found once by bind, so callers skip repeated
 * lookups. Both inflate forms build the layout and hand it to bind. bind casts the root to
 * ConstraintLayout and each child to its declared type, so a child of another type fails with
 * ClassCastException.
 */
package com.notepad.color.note.keepnotes.onenote.databinding;

import static app.binding.BindingViews.require;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.notepad.color.note.keepnotes.onenote.R;

/**
 * The widget tutorial (fragment_widget_tutorail): the step pager, next (naxt) and previous, the
 * step counter and description, and the four step dots tab1..4.
 */
public final class FragmentWidgetTutorailBinding {
    public final ConstraintLayout root;
    public final ViewPager        myViewPager;
    public final ImageView        naxt;
    public final ImageView        previous;
    public final TextView         stepCounter;
    public final TextView         stepDescription;
    /**
     * The step dots are typed as plain View, so any widget in the layout fits, and only the common
     * View members are reachable.
     */
    public final View             tab1;
    public final View             tab2;
    public final View             tab3;
    public final View             tab4;

    public FragmentWidgetTutorailBinding(ConstraintLayout root, ViewPager myViewPager, ImageView naxt, ImageView previous, TextView stepCounter, TextView stepDescription, View tab1, View tab2, View tab3, View tab4) {
        this.root = root;
        this.myViewPager = myViewPager;
        this.naxt = naxt;
        this.previous = previous;
        this.stepCounter = stepCounter;
        this.stepDescription = stepDescription;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.tab4 = tab4;
    }

    public static FragmentWidgetTutorailBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static FragmentWidgetTutorailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still sizes the root by parent. The view is added by
        // hand only when asked, and a null parent then throws NullPointerException.
        View view = inflater.inflate(R.layout.fragment_widget_tutorail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Binds the layout's root view; a missing child throws with its resource name. */
    public static FragmentWidgetTutorailBinding bind(View view) {
        // The argument order must match the constructor's. Swapping two children of the same type,
        // such as stepCounter and stepDescription or two of the tab dots, would still compile but
        // would bind the wrong views.
        return new FragmentWidgetTutorailBinding((ConstraintLayout) view,
                (ViewPager) require(view, R.id.my_view_pager),
                (ImageView) require(view, R.id.naxt),
                (ImageView) require(view, R.id.previous),
                (TextView) require(view, R.id.step_counter),
                (TextView) require(view, R.id.step_description),
                (View) require(view, R.id.tab1),
                (View) require(view, R.id.tab2),
                (View) require(view, R.id.tab3),
                (View) require(view, R.id.tab4));
    }

}
