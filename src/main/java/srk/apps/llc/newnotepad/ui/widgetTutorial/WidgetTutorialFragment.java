/*
 * Shows a widget tutorial pager wired through Hilt component managers that the class sets up
 * itself. Attaching creates the context wrapper once. The first attach also inflates the layout
 * into the view binding, so the binding already exists when Q installs the adapter, resets to page
 * 0 and wires the buttons. Because the binding outlives view recreation, the page-change listener
 * is added only once. Each X call registers a fresh back-press callback that W later disables, and
 * f() creates the component lazily under a lock.
 */
package srk.apps.llc.newnotepad.ui.widgetTutorial;

import app.logging.DebugLog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.o0_2;
import androidx.lifecycle.k1_2;
import androidx.viewpager.widget.ViewPager;

import ba.b_2;

import com.bumptech.glide.e_2;
import com.notepad.color.note.keepnotes.onenote.R;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import di.SketchInjectionFactory;

import adapters.TutorialPagerAdapter;

import l5.a_2;

import p6.c_2;

import tutorial.GeneratedComponent;
import tutorial.PageChangeListener;
import tutorial.TutorialClickListener;

import databinding.FragmentWidgetTutorailBinding;

import srk.apps.llc.newnotepad.MainActivity;
import srk.apps.llc.newnotepad.ui.trash.TrashFragment;

public final class WidgetTutorialFragment extends Fragment implements b_2 {

    /**
     * Lock for the double-checked creation of generatedComponent in f(); it is final so every
     * thread synchronizes on the same object.
     */
    public final Object componentLock;

    /**
     * Set together with the wrapper in initComponentManager from e_2.O; y() reads it when the base
     * context is null.
     */
    public boolean disableGetContextFix;
    /**
     * Guards injectOnce so the layout is inflated and the binding built at most once, even though
     * both onAttach overloads call it.
     */
    public boolean injected;
    public ViewComponentManager.FragmentContextWrapper componentManager;
    /**
     * Volatile so a thread that sees a non-null value outside the lock in f() also sees the fully
     * constructed object.
     */
    public volatile FragmentComponentManager generatedComponent;
    /**
     * Stays null until injectOnce succeeds; Q and getBinding use it without a check, so view
     * creation must follow an attach.
     */
    public FragmentWidgetTutorailBinding binding;
    public o0_2 backCallback;
    /**
     * Set once the page-change listener has been added to the binding's pager.
     */
    private boolean pageListenerAdded;

    public WidgetTutorialFragment() {
        this.componentLock = new Object();
        injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // True when no wrapper exists yet or FragmentComponentManager.b of the current wrapper is
        // the given activity; the result goes to c_2.g with the message.
        boolean sameActivity = this.componentManager == null || FragmentComponentManager.b(componentManager) == activity;
        c_2.g(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentManager();
        this.injectOnce();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentManager();
        this.injectOnce();
    }

    @Override
    public final View Q(LayoutInflater inflater, ViewGroup container) {
        DebugLog.log("widget tutorial frag on create view");
        DebugLog.logEvent("widget_tutorial_fragment");

        TutorialPagerAdapter tutorialPagerAdapter = new TutorialPagerAdapter(h0());
        getBinding().pager.setAdapter(tutorialPagerAdapter);
        // Resets to the first page on each view creation, so the previous button is hidden and
        // only tab1 is selected to match page 0.
        getBinding().pager.setCurrentItem(0);
        getBinding().previous.setVisibility(View.GONE);
        getBinding().tab1.setSelected(true);
        getBinding().tab2.setSelected(false);
        getBinding().tab3.setSelected(false);
        getBinding().tab4.setSelected(false);
        // The pager comes from a binding that is never rebuilt, so without this flag a recreated
        // view would add a second PageChangeListener to it.
        if (!pageListenerAdded) {
            pageListenerAdded = true;
            getBinding().pager.b(new PageChangeListener(this));
        }
        // Both buttons share one listener class; the second argument, 0 for naxt and 1 for
        // previous, tells the two instances apart.
        getBinding().naxt.setOnClickListener(new TutorialClickListener(this, 0));
        getBinding().previous.setOnClickListener(new TutorialClickListener(this, 1));
        // Returns the root of the binding built at attach time, so the inflater and container
        // passed in are not used.
        ConstraintLayout root = getBinding().root;
        return root;
    }

    @Override
    public final void R() {
        super.R();
        TrashFragment.Companion.resetSelection();
    }

    @Override
    public final void S() {
        super.S();
        DebugLog.log("widget tutorial frag on destroy view");
    }

    @Override
    public final LayoutInflater U(Bundle arguments) {
        LayoutInflater layoutInflater = super.U(arguments);
        // Clones the inflater into a FragmentContextWrapper tied to this fragment, so views
        // inflated through the returned inflater get that wrapper as their context.
        return layoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final void W() {
        super.W();
        // Disabling stops the callback from handling back presses; the field is null before the
        // first X call.
        OnBackPressedCallback callback = this.backCallback;
        if (callback != null) {
            callback.setEnabled(false);
            callback.b();
        }
    }

    @Override
    public final void X() {
        super.X();
        // Back-press handler that stays registered while the fragment is started
        this.backCallback = new o0_2(12, this);
        ComponentActivity activity = g0();
        FragmentActivity owner = g0();
        activity.w.a(owner, backCallback);
    }

    @Override
    public final Object f() {
        // Double-checked locking: the unlocked check skips synchronization once the component
        // exists, and the check inside the lock stops two threads from each creating one.
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new FragmentComponentManager(this);
                }
            }
        }

        return generatedComponent.f();
    }

    public final void initComponentManager() {
        if (componentManager == null) {
            Context context = super.y();
            componentManager = new ViewComponentManager.FragmentContextWrapper(context, this);
            disableGetContextFix = e_2.O(super.y());
        }

    }

    public final void injectOnce() {
        // The flag is set before the work, so any later call returns at once, even if this one
        // throws.
        if (!injected) {
            injected = true;
            // Casts through GeneratedComponent to SketchInjectionFactory; a component of another
            // type fails here with ClassCastException.
            SketchInjectionFactory component = (SketchInjectionFactory) (GeneratedComponent) f();

            // The host held by the component must be a MainActivity, or the cast below throws
            // ClassCastException.
            Activity activity = component.activityHolder.activity;

            // The view binding is inflated here with the host activity's inflater
            LayoutInflater inflater = ((MainActivity) activity).getLayoutInflater();
            View rootView = inflater.inflate(R.layout.fragment_widget_tutorail, null, false);
            // viewId always names the view being looked up, so the first null result falls out of
            // the chain with that ID; for example, a null naxt leaves viewId at R.id.naxt.
            int viewId = R.id.guideline56;
            Guideline guideline = (Guideline) a_2.e(rootView, R.id.guideline56);
            if (guideline != null) {
                viewId = R.id.guideline57;
                guideline = (Guideline) a_2.e(rootView, R.id.guideline57);
                if (guideline != null) {
                    viewId = R.id.my_view_pager;
                    ViewPager viewPager = (ViewPager) a_2.e(rootView, R.id.my_view_pager);
                    if (viewPager != null) {
                        viewId = R.id.naxt;
                        TextView naxtTextView = (TextView) a_2.e(rootView, R.id.naxt);
                        if (naxtTextView != null) {
                            viewId = R.id.previous;
                            TextView previousTextView = (TextView) a_2.e(rootView, R.id.previous);
                            if (previousTextView != null) {
                                viewId = R.id.step_counter;
                                TextView stepCounterTextView = (TextView) a_2.e(rootView, R.id.step_counter);
                                if (stepCounterTextView != null) {
                                    viewId = R.id.step_description;
                                    TextView stepDescriptionTextView = (TextView) a_2.e(rootView, R.id.step_description);
                                    if (stepDescriptionTextView != null) {
                                        viewId = R.id.tab1;
                                        ImageView tab1 = (ImageView) a_2.e(rootView, R.id.tab1);
                                        if (tab1 != null) {
                                            viewId = R.id.tab2;
                                            ImageView tab2 = (ImageView) a_2.e(rootView, R.id.tab2);
                                            if (tab2 != null) {
                                                viewId = R.id.tab3;
                                                ImageView tab3 = (ImageView) a_2.e(rootView, R.id.tab3);
                                                if (tab3 != null) {
                                                    viewId = R.id.tab4;
                                                    ImageView tab4 = (ImageView) a_2.e(rootView, R.id.tab4);
                                                    if (tab4 != null) {
                                                        // All ten lookups succeeded, so the binding is
                                                        // stored and the return skips the exception below;
                                                        // the two guidelines are checked but not kept.
                                                        FragmentWidgetTutorailBinding statsViewBinding =
                                                                new FragmentWidgetTutorailBinding((ConstraintLayout) rootView,
                                                                        viewPager, naxtTextView, previousTextView,
                                                                        stepCounterTextView,
                                                                        stepDescriptionTextView,
                                                                        tab1, tab2, tab3, tab4
                                                                );
                                                        binding = statsViewBinding;
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null, and the message names that view's
            // resource.
            String resourceName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public final Context y() {
        ViewComponentManager.FragmentContextWrapper context;
        // Returns null only when the base context is null and the flag from e_2.O is false;
        // otherwise the wrapper is created if needed and returned.
        if (super.y() == null && !this.disableGetContextFix) {
            context = null;
        } else {
            this.initComponentManager();
            context = this.componentManager;
        }
        return context;
    }

    public final FragmentWidgetTutorailBinding getBinding() {
        return binding;
    }

    @Override
    public final k1_2 s() {
        return e_2.E(this, super.s());
    }

}
