/*
 * Connects a family of screen fragments to Hilt's fragment component and, during attach, builds
 * each screen's view binding by hand. Each subclass passes a fixed screenIndex. Every Hilt hook
 * here (context, layout inflater, view model factory, component) behaves the same for every index,
 * while injectScreenViews switches on the index to pick the entry point, the concrete fragment
 * type, the layout and the binding class. Control runs from onAttach to ensureContextWrapper6,
 * which creates the context wrapper once, and then to injectScreenViews, which asks
 * generatedComponent for the component, creating the FragmentComponentManager under a lock on
 * first use. Each branch of injectScreenViews sets the injected flag before doing its work, so
 * later calls return early, and a layout missing a required id ends in a NullPointerException that
 * names that id.
 */
package app.notes.list2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.getbase.floatingactionbutton.FloatingActionButton
import com.getbase.floatingactionbutton.FloatingActionsMenu
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayout
import com.notepad.color.note.keepnotes.onenote.R

import app.favourite.entry.FavouriteEntryPoint
import app.home.HomeCategoriesEntryPoint
import app.home.HomeEntryPoint
import app.language.LanguageEntryPoint
import app.notepad.pinlock.PinLockEntryPoint
import app.notes.adapter.TrashEntryPoint
import app.notes.callbacks.ThemeEntryPoint
import app.notes.callbacks.NoteEntryPoint
import app.notes.callbacks.ThemeFragment
import app.search.entry.SearchEntryPoint
import app.sketch.entry.SketchEntryPoint
import app.splash.entry.SplashEntryPoint
import app.hilt.context.ViewModelComponent
import app.ads.NativeAdBinding
import app.onboarding.binding.LanguageDefaultBinding
import app.binding.ListItemBinding
import app.binding.MainBinding
import app.binding.HomeCategoriesBinding
import app.binding.LanguageBinding
import app.binding.PinLockBinding
import app.binding.SearchBinding
import app.binding.DrawingBinding
import app.binding.SplashBinding
import app.binding.NoteEditorScreenBinding
import app.binding.TrashBinding

import android.content.ContextWrapper
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.viewbinding.ViewBindingUtils
import dagger.hilt.android.flags.FragmentGetContextFix

import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.Archive.ArchiveFragment
import srk.apps.llc.newnotepad.presentation.screens.favourite.FavouriteFragment
import srk.apps.llc.newnotepad.presentation.screens.home.HomeCategoriesFragment
import srk.apps.llc.newnotepad.presentation.screens.home.HomeFragment
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import srk.apps.llc.newnotepad.presentation.screens.onboarding.LanguageBoardingFragment
import srk.apps.llc.newnotepad.presentation.screens.pinlock.PinLockFragment
import srk.apps.llc.newnotepad.presentation.screens.search.SearchFragment
import srk.apps.llc.newnotepad.presentation.screens.sketch.SketchFragment
import srk.apps.llc.newnotepad.presentation.screens.splash.SplashFragment
import srk.apps.llc.newnotepad.presentation.screens.trash.TrashFragment
import srk.apps.llc.newnotepad.utils.SaadTextView
import srk.apps.llc.newnotepad.utils.pandaCustomViews.canvas.CanvasPad

/**
 * Implements GeneratedComponentManager so that code holding the fragment can reach its component
 * through generatedComponent. Every override reads screenIndex, which is fixed at construction.
 * Values 0 through 10 select named branches in injectScreenViews, and any other value, negative
 * ones included, falls to the trash branch. The subclass must match its index: a fragment built
 * with index 8 must be a SearchFragment, or the cast in that branch throws ClassCastException
 * during attach.
 */
abstract class HiltScreenFragment(
    @JvmField val screenIndex: Int
) : Fragment(), GeneratedComponentManager<Any> {
    @Volatile
    @JvmField
    var componentManager: FragmentComponentManager? = null
    /**
     * Monitor used only by getComponentManager in this class. It ensures that two threads racing
     * past the first null check still create a single manager.
     */
    @JvmField
    val lock = Any()
    /**
     * Hilt wrapper around the host context. ensureContextWrapper6 builds it once, and getContext
     * then returns it in place of the host context. onAttach(Activity) reads its base context to
     * detect a second attach to a different activity.
     */
    @JvmField
    var contextWrapper: ContextWrapper? = null
    /**
     * Copied from FragmentGetContextFix when the wrapper is created. While it is false, which is
     * also the initial value, getContext reports null whenever the superclass has no context. When
     * it is true, getContext returns the wrapper even then.
     */
    @JvmField
    var disableGetContextFix = false
    /**
     * Guard for injectScreenViews. Each branch sets it to true before its first lookup and returns
     * at once if it is already true. Because it is set before the lookups, a branch that throws
     * for a missing view still leaves it true, so a later call returns without assigning a
     * binding.
     */
    @JvmField
    var injected = false

    /**
     * Returns the Hilt wrapper instead of the host context, so callers get a context that also
     * carries this fragment. The method is final, so no subclass can bypass the wrapper.
     */
    final override fun getContext(): Context? {
        // Like the other Hilt hooks in this class, this when has only an else branch, so the
        // result never depends on screenIndex.
        return when (screenIndex) {
            else -> {
                // Example: before attach, super.getContext() is null and disableGetContextFix is
                // still false, so this returns null and no wrapper is built. After detach the same
                // check returns null again, even though a wrapper built earlier is still stored.
                if (super.getContext() == null && !disableGetContextFix) null
                else {
                    // Creates the wrapper on first use if onAttach has not already done so, then
                    // returns the stored wrapper.
                    ensureContextWrapper6()
                    contextWrapper
                }
            }
        }
    }

    /**
     * Every index uses Hilt's fragment view model factory. It is given this fragment and the
     * factory that Fragment itself would supply.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            // Nothing caches the result, so each read of this property builds a new factory around
            // the superclass default.
            return when (screenIndex) {
                else -> DefaultViewModelFactories.getFragmentFactory(
                    this,
                    super.defaultViewModelProviderFactory
                )
            }
        }

    /**
     * This overload is not final, unlike the other overrides, so a subclass may extend it. An
     * override that skips super leaves both the wrapper and the binding unset. The order matters:
     * the superclass attach runs first, then the wrapper is built from the host context that
     * attach makes available, then the screen's binding is created.
     */
    override fun onAttach(context: Context) {
        when (screenIndex) {
            else -> {
                // When the superclass routes this call into onAttach(Activity), the final override
                // below already builds the wrapper and runs injection. The two calls that follow
                // here then do nothing, because of the null check and the injected flag.
                super.onAttach(context)
                ensureContextWrapper6()
                // Runs during attach, so the subclass's binding field is assigned before the
                // fragment moves past attach in its lifecycle.
                injectScreenViews()
            }
        }
    }

    /**
     * Delegates to the manager returned by getComponentManager, which creates it on first use.
     * Within this class, only injectScreenViews calls this method, and it is reached from the
     * attach overloads.
     */
    final override fun generatedComponent(): Any {
        return when (screenIndex) {
            else -> getComponentManager()!!.generatedComponent()
        }
    }

    /**
     * Double-checked lazy creation. The outer null check skips the lock once a manager exists, and
     * the inner check inside synchronized(lock) stops a second manager when two threads both saw
     * null. Example: threads A and B both read null. A takes the lock and creates the manager. B
     * then takes the lock, finds the field set and skips createComponentManager, and both return
     * A's manager.
     */
    fun getComponentManager(): FragmentComponentManager? {
        return when (screenIndex) {
            else -> {
                return if (componentManager == null) {
                    synchronized(lock) { if (componentManager == null) componentManager = createComponentManager() }
                    // Reads the volatile field again after the lock is released, which yields the
                    // manager set by whichever thread created it.
                    componentManager
                } else componentManager
            }
        }
    }

    /**
     * Within this class, called only from getComponentManager while the lock is held. Every index
     * gets a FragmentComponentManager bound to this fragment.
     */
    fun createComponentManager(): FragmentComponentManager {
        return when (screenIndex) {
            else -> FragmentComponentManager(this)
        }
    }

    /**
     * Views inflated through the fragment's inflater get, as their context, a Hilt context wrapper
     * wrapping that inflater and this fragment. The layouts in injectScreenViews do not go through
     * this inflater.
     */
    final override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        return when (screenIndex) {
            else -> {
                val inflater = super.onGetLayoutInflater(savedInstanceState)
                // cloneInContext leaves the superclass inflater unchanged and returns a new one.
                // The wrapper passed to it is built fresh on every call and is separate from the
                // contextWrapper field that getContext returns.
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
            }
        }
    }

    /**
     * Final attach path that receives the activity. It refuses to reattach one instance to a
     * different activity, then performs the same wrapper setup and injection as onAttach(Context).
     * Whichever overload runs first does the work, and the other finds nothing left to do.
     */
    final override fun onAttach(activity: Activity) {
        when (screenIndex) {
            else -> {
                super.onAttach(activity)
                // Passes when no wrapper exists yet, or when the wrapper's base context leads back
                // to this same activity instance. Example: an instance attached first to activity
                // A and later to activity B keeps its wrapper from A. findActivity returns A, the
                // identity check fails, and checkState rejects the attach with the message below.
                ViewBindingUtils.checkState(
                    contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper!!.baseContext) === activity,
                    "onAttach called multiple times with different Context! Hilt Fragments"
                            + " should not be retained."
                )
                // Runs after the check, so on a first attach the wrapper is built from this
                // activity's host context.
                ensureContextWrapper6()
                injectScreenViews()
            }
        }
    }

    /**
     * Creates contextWrapper and reads the get-context flag, but only on the first call. Later
     * calls see a non-null wrapper and return. It is called from both attach overloads and from
     * getContext.
     */
    fun ensureContextWrapper6() {
        if (contextWrapper == null) {
            // Uses super.getContext() rather than getContext(). The override calls back into this
            // method while the wrapper is still null, so using it here would recurse without end.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // Read from the same host context and never refreshed afterwards, so the flag reflects
            // the context seen when the wrapper was first built.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    // Inflates the screen's layout and hands the bound views to the fragment; a missing view throws.
    fun injectScreenViews() {
        // One branch per screen, all following the same steps. Each branch checks injected,
        // fetches the component and casts it to the screen's entry point and to
        // ViewModelComponent, and casts this to the concrete fragment. It then inflates the
        // screen's layout with the host activity's inflater, looks up the required views in a
        // fixed order and stores a new binding on the fragment. Index 5 stops after the casts.
        when (screenIndex) {
            // Index 6 is LanguageBoardingFragment, with layout fragment_language_onboarding and
            // binding class LanguageBinding.
            6 -> {
                // When the attach overloads run in turn, the second pass returns here, so the
                // layout is never inflated twice for one instance.
                if (injected)
                    return
                injected = true
                // generatedComponent creates the FragmentComponentManager on first use. The component must
                // implement both LanguageEntryPoint and ViewModelComponent, or one of the next casts
                // throws ClassCastException.
                val component_ = generatedComponent() as LanguageEntryPoint
                // Confirms that this instance is the fragment type the index promises. The binding
                // is assigned through this reference.
                val fragmentBinding = this as LanguageBoardingFragment
                val componentImpl = component_ as ViewModelComponent
                // The activity is taken from the activity component reached through the fragment
                // component, not from the fragment's own host context.
                val context = componentImpl.activityComponent.activity

                // Inflated with no parent and attachToRoot false, so the tree stands alone and its
                // root layout parameters are not resolved against any container. These views take
                // the activity as their context. The cast throws ClassCastException if the
                // component's activity is not a MainActivity.
                val result = (context as MainActivity).layoutInflater.inflate(
                    R.layout.fragment_language_onboarding,
                    null,
                    false,
                )

                // id always holds the id of the view about to be looked up. It is set before each
                // lookup so that, after a break, it names the view that was missing.
                var id = R.id.container_systemDefaultLang

                // The do-while(false) runs once and serves as a breakable block. Any failed lookup
                // breaks out to the throw below, and full success returns from inside the block.
                do {
                    // The system-default language include is wrapped in its own nested binding. A
                    // null lookup makes let yield null, and the elvis then breaks.
                    val languageDefaultBinding: LanguageDefaultBinding =
                        (ViewBindingUtils.findChildViewById(id, result) as View?).let {
                            if (it == null) {
                                return@let null
                            } else {
                                return@let LanguageDefaultBinding.bind(it)
                            }
                        } ?: break
                    id = R.id.layout_native_ads

                    // The native-ad include is required in the same way, and NativeAdBinding.bind
                    // is reached only for a non-null view.
                    val nativeAdBinding: NativeAdBinding =
                        (ViewBindingUtils.findChildViewById(id, result) as View?).let {
                            if (it == null) {
                                return@let null
                            } else {
                                return@let NativeAdBinding.bind(it)
                            }
                        } ?: break
                    id = R.id.recycler_view

                    // The cast to RecyclerView? turns a missing view into null, and so into a
                    // break. A view that exists with another type is not null, so the cast throws
                    // ClassCastException instead of the missing-view error.
                    val recyclerView: RecyclerView = ViewBindingUtils.findChildViewById(id, result) as RecyclerView? ?: break
                    id = R.id.textView_allLangs

                    val textView_allLangs: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.textView_next

                    val textView_next: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.textView_selectLanguage

                    val textView_selectLanguage: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.textView_systemDefaultLangHeading

                    val textView_systemDefaultLangHeading: SaadTextView =
                        ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break

                    // The layout root must be a ConstraintLayout. In this branch the cast runs
                    // only after every lookup has succeeded.
                    val constraintLayout4 = result as ConstraintLayout

                    // Arguments are positional and follow the LanguageBinding constructor.
                    // Swapping two views of the same type would still compile, so this list must
                    // stay in step with that class.
                    fragmentBinding.binding = LanguageBinding(
                        constraintLayout4,
                        languageDefaultBinding,
                        nativeAdBinding,
                        recyclerView,
                        textView_next,
                        textView_systemDefaultLangHeading,
                    )
                    // Returning here skips the resource-name lookup and the throw that follow the
                    // block.
                    return
                } while (false)

                // Example: if the lookup for R.id.recycler_view returns null, id still holds that
                // value. getResourceName gives its full name in package:type/entry form, so the
                // message ends with id/recycler_view.
                val name = result.resources.getResourceName(id)
                // Thrown from inside attach, so a layout without a required id fails the attach of
                // this fragment.
                throw NullPointerException("Missing required view with ID: $name")
            }

            // Index 10 is SplashFragment, with layout fragment_splash and binding class
            // SplashBinding.
            10 -> {
                if (injected)
                    return
                injected = true
                val component_ = generatedComponent() as SplashEntryPoint
                val fragmentBinding = this as SplashFragment
                val componentImpl = component_ as ViewModelComponent
                val context = componentImpl.activityComponent.activity

                val result = (context as MainActivity).layoutInflater.inflate(
                    R.layout.fragment_splash,
                    null,
                    false,
                )

                var id = R.id.ad_background

                do {
                    // ad_background is taken as a plain View with no cast, so any view type with
                    // this id passes. Only its absence breaks.
                    val viewBackGround: View = ViewBindingUtils.findChildViewById(id, result) ?: break
                    id = R.id.adView

                    // The view under adView must be the Google Mobile Ads AdView class or a
                    // subclass. Any other class with this id fails the cast with
                    // ClassCastException.
                    val adView: AdView = ViewBindingUtils.findChildViewById(id, result) as AdView? ?: break
                    id = R.id.guideline49

                    val guildLayoutAdPercentVertical: Guideline =
                        ViewBindingUtils.findChildViewById(id, result) as Guideline? ?: break
                    id = R.id.loading_container

                    // The view under loading_container must be a TextView. Kotlin's as accepts
                    // subclasses, so any TextView subclass also passes.
                    val textViewAdLoading: TextView = ViewBindingUtils.findChildViewById(id, result) as TextView? ?: break
                    id = R.id.progressBar

                    val progressBarAdLoading: ProgressBar = ViewBindingUtils.findChildViewById(id, result) as ProgressBar? ?: break
                    id = R.id.start

                    val buttonAdShow: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.textView45

                    val textViewAdsTitle: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break

                    // Runs after all lookups. A root of another type throws ClassCastException,
                    // not the missing-view error.
                    val constraintLayout3 = result as ConstraintLayout

                    // SplashBinding takes the root first, then the remaining views in constructor
                    // order.
                    fragmentBinding.binding = SplashBinding(
                        constraintLayout3,
                        viewBackGround,
                        adView,
                        guildLayoutAdPercentVertical,
                        textViewAdLoading,
                        progressBarAdLoading,
                        buttonAdShow,
                    )
                    return
                } while (false)

                val name = result.resources.getResourceName(id)
                // Reached only through a break. At that point id is the lookup in this branch that
                // failed.
                throw NullPointerException("Missing required view with ID: $name")
            }

            // Index 7 is PinLockFragment, with layout fragment_pin_lock and binding class
            // PinLockBinding.
            7 -> {
                if (injected)
                    return
                injected = true
                val component_ = generatedComponent() as PinLockEntryPoint
                val fragmentBinding = this as PinLockFragment
                val componentImpl = component_ as ViewModelComponent
                val context = componentImpl.activityComponent.activity

                val result = (context as MainActivity).layoutInflater.inflate(
                    R.layout.fragment_pin_lock,
                    null,
                    false,
                )

                // Lookups run in the order written, and the first missing view stops the chain.
                // Example: a layout missing both cancel and zero reports only cancel.
                var id = R.id.cancel

                do {
                    val cancel: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.confirmpin

                    val confirmpin: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.eight

                    val eight: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.fingerprint

                    val fingerprint: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.fingerprintimage

                    val fingerprintimage: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.fingerprintlayout

                    val fingerprintlayout: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.five

                    val five: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.forgotpin

                    val forgotpin: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.four

                    val four: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.guideline18

                    val guideline5: Guideline = ViewBindingUtils.findChildViewById(id, result) as Guideline? ?: break
                    id = R.id.guideline20

                    val guideline6: Guideline = ViewBindingUtils.findChildViewById(id, result) as Guideline? ?: break
                    id = R.id.guideline22

                    val guideline7: Guideline = ViewBindingUtils.findChildViewById(id, result) as Guideline? ?: break
                    id = R.id.guideline28

                    val guideline8: Guideline = ViewBindingUtils.findChildViewById(id, result) as Guideline? ?: break
                    id = R.id.imageView19

                    val imageView19: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imageView20

                    val imageView20: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imageView21

                    val imageView21: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imageView22

                    val imageView22: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imageView23

                    val imageView23: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imageView24

                    val imageView24: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.nine

                    val nine: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.one

                    val one: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.pinlayout

                    val pinlayout: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.pinlockback

                    val pinlockback: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.pinlocktoolbar

                    val pinlocktoolbar: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.pinsettingtext

                    val pinsettingtext: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.remove

                    val remove: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.seven

                    val seven: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.six

                    val six: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.textView26

                    val textView26: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.three

                    val three: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.two

                    val two: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.verifpin

                    // verifpin must be a Button or a subclass. Its position in the chain means
                    // cancel through two are checked before it.
                    val verifpin: Button = ViewBindingUtils.findChildViewById(id, result) as Button? ?: break
                    id = R.id.viewtoolbar

                    // viewtoolbar is taken as a plain View, so its class is not checked.
                    val viewtoolbar: View = ViewBindingUtils.findChildViewById(id, result) ?: break
                    id = R.id.zero

                    val zero: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break

                    // Root cast for fragment_pin_lock. Like the lookups, it runs once per instance
                    // because of the injected guard.
                    val constraintLayout = result as ConstraintLayout

                    // The root comes first, then the views in constructor order. The constructor's
                    // parameter list decides which of the views found above are stored.
                    fragmentBinding.binding = PinLockBinding(
                        constraintLayout,
                        cancel,
                        confirmpin,
                        eight,
                        fingerprint,
                        fingerprintimage,
                        fingerprintlayout,
                        five,
                        forgotpin,
                        four,
                        imageView20,
                        imageView21,
                        imageView22,
                        imageView23,
                        nine,
                        one,
                        pinlayout,
                        pinlockback,
                        pinlocktoolbar,
                        pinsettingtext,
                        remove,
                        seven,
                        six,
                        three,
                        two,
                        viewtoolbar,
                        zero,
                    )
                    return
                } while (false)

                val name = result.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $name")
            }

            // Index 8 is SearchFragment, with layout fragment_search and binding class
            // SearchBinding.
            8 -> {
                if (injected)
                    return
                injected = true
                val component_ = generatedComponent() as SearchEntryPoint
                val fragmentBinding = this as SearchFragment
                val componentImpl = component_ as ViewModelComponent
                val context = componentImpl.activityComponent.activity

                val result = (context as MainActivity).layoutInflater.inflate(
                    R.layout.fragment_search,
                    null,
                    false,
                )

                // The chain starts at MoreHome, the same id the home branch starts with. Each
                // branch resolves ids only within its own inflated layout.
                var id = R.id.MoreHome

                do {
                    val MoreHome: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.constraintLayout2

                    val constraintLayout2: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.constraintLayout4

                    val constraintLayout4: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.guideline14

                    val guideline14: Guideline = ViewBindingUtils.findChildViewById(id, result) as Guideline? ?: break
                    id = R.id.guideline15

                    val guideline15: Guideline = ViewBindingUtils.findChildViewById(id, result) as Guideline? ?: break
                    id = R.id.home_delete

                    val homeDelete: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.home_pin

                    val homePin: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.home_selectall

                    // home_selectall must be a CheckBox, as it must also be in the home categories
                    // branch.
                    val homeSelect: CheckBox = ViewBindingUtils.findChildViewById(id, result) as CheckBox? ?: break
                    id = R.id.home_selected

                    val homeText: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.home_share

                    val homeShare: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.imageView9

                    val imageView9: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.notesrv

                    val notesrv: RecyclerView = ViewBindingUtils.findChildViewById(id, result) as RecyclerView? ?: break
                    id = R.id.openSettings

                    val openSettings: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.search_empty_layout

                    val search_empty_layout: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.search_icon

                    val searchBack: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break

                    // Here the root cast sits between lookups. A missing earlier id still reports
                    // first, but a root of the wrong type throws ClassCastException before
                    // searchnote and the later ids are checked.
                    val searchFragment = result as ConstraintLayout
                    id = R.id.searchnote

                    val searchNote: EditText = ViewBindingUtils.findChildViewById(id, result) as EditText? ?: break
                    id = R.id.select

                    val select: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.select_mode_background

                    val selectToolBar: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.textView22

                    val textView22: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break

                    // The root comes first, then the views in SearchBinding's constructor order.
                    fragmentBinding.binding = SearchBinding(
                        searchFragment,
                        homeDelete,
                        homePin,
                        homeSelect,
                        homeText,
                        notesrv,
                        search_empty_layout,
                        searchBack,
                        searchNote,
                        select,
                        selectToolBar,
                    )
                    return
                } while (false)

                val name = result.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $name")
            }

            // Index 9 is SketchFragment, with layout fragment_sketch and binding class
            // DrawingBinding. It has the longest chain in this method.
            9 -> {
                if (injected)
                    return
                injected = true
                val component_ = generatedComponent() as SketchEntryPoint
                val fragmentBinding = this as SketchFragment
                val componentImpl = component_ as ViewModelComponent
                val context = componentImpl.activityComponent.activity

                val result = (context as MainActivity).layoutInflater.inflate(
                    R.layout.fragment_sketch,
                    null,
                    false,
                )

                // Because the error reports the id set just before the failed lookup, a newly
                // required view needs its id assignment placed immediately before its own lookup.
                var id = R.id.all_shapes_layout

                do {
                    val allShapesLayout: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.arrowView

                    // arrowView and the other shape preview views in this chain are taken as plain
                    // View, with no class check.
                    val arrowView: View = ViewBindingUtils.findChildViewById(id, result) ?: break
                    id = R.id.bottomseletorlayout

                    val bottomSelectorLayout: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.canvas_container

                    val canvasContainer: RelativeLayout = ViewBindingUtils.findChildViewById(id, result) as RelativeLayout? ?: break
                    id = R.id.canvas_pad

                    // canvas_pad must be a CanvasPad instance or a subclass. Any other view type
                    // under this id fails here with ClassCastException.
                    val canvasPad: CanvasPad = ViewBindingUtils.findChildViewById(id, result) as CanvasPad? ?: break
                    id = R.id.circleView

                    val circleView: View = ViewBindingUtils.findChildViewById(id, result) ?: break
                    id = R.id.clearcanvaslayout

                    val clearcanvaslayout: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.colorandsizelayout

                    val colorandsizelayout: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.colorblack

                    val colorblack: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.colorblue

                    val colorblue: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.colorbrown

                    val colorbrown: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.colorgreen

                    val colorgreen: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.colorpink

                    val colorpink: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.colorred

                    val colorred: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.coloryellow

                    val coloryellow: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.eraserimg

                    val eraserimg: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.eraserlayout

                    val eraserlayout: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.eraserview

                    val eraserview: View = ViewBindingUtils.findChildViewById(id, result) ?: break
                    id = R.id.guideline30

                    val guideline30: Guideline = ViewBindingUtils.findChildViewById(id, result) as Guideline? ?: break
                    id = R.id.guideline31

                    val guideline31: Guideline = ViewBindingUtils.findChildViewById(id, result) as Guideline? ?: break
                    id = R.id.guideline32

                    val guideline32: Guideline = ViewBindingUtils.findChildViewById(id, result) as Guideline? ?: break
                    id = R.id.halfSquareShape

                    val halfSquareShape: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.heartShape

                    val heartShape: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.heartView

                    val heartView: View = ViewBindingUtils.findChildViewById(id, result) ?: break
                    id = R.id.hexagonShape

                    val hexagonShape: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.hexagonView

                    val hexagonView: View = ViewBindingUtils.findChildViewById(id, result) ?: break
                    id = R.id.highlighterimg

                    val highlighterimg: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.highlighterlayout

                    val highlighterlayout: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.highlighterview

                    val highlighterview: View = ViewBindingUtils.findChildViewById(id, result) ?: break
                    id = R.id.img_canvas

                    val img_canvas: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imgHalfSquare

                    val imgHalfSquare: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imgHeartShape

                    val imgHeartShape: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imgHexagonShape

                    val imgHexagonShape: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imgLineShape

                    val imgLineShape: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imgPentagonShape

                    val imgPentagonShape: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imgShapeArrow

                    val imgShapeArrow: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imgShapeCircle

                    val imgShapeCircle: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imgShapeSquare

                    val imgShapeSquare: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imgShapeTriangle

                    val imgShapeTriangle: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imgStarShape

                    val imgStarShape: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imgcolorblack

                    val imgcolorblack: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imgcolorblue

                    val imgcolorblue: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imgcolorbrown

                    val imgcolorbrown: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imgcolorgreen

                    val imgcolorgreen: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imgcolorpink

                    val imgcolorpink: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imgcolorred

                    val imgcolorred: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imgcoloryellow

                    val imgcoloryellow: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imgsize1

                    val imgsize1: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imgsize2

                    val imgsize2: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imgsize3

                    val imgsize3: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imgsize4

                    val imgsize4: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imgsize5

                    val imgsize5: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imgsize6

                    val imgsize6: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.imgsize7

                    val imgsize7: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.lineShape

                    val lineShape: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.lineView

                    val lineView: View = ViewBindingUtils.findChildViewById(id, result) ?: break
                    id = R.id.markerimg

                    val markerimg: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.markerlayout

                    val markerlayout: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.markerview

                    val markerview: View = ViewBindingUtils.findChildViewById(id, result) ?: break
                    id = R.id.pencilimg

                    val pencilimg: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.pencillayout

                    val pencillayout: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.pencilview

                    val pencilview: View = ViewBindingUtils.findChildViewById(id, result) ?: break
                    id = R.id.pentagonShape

                    val pentagonShape: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.pentagonView

                    val pentagonView: View = ViewBindingUtils.findChildViewById(id, result) ?: break
                    id = R.id.rectangleView

                    val rectangleView: View = ViewBindingUtils.findChildViewById(id, result) ?: break
                    id = R.id.redo

                    val redo: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.s_rectangleView

                    val s_rectangleView: View = ViewBindingUtils.findChildViewById(id, result) ?: break
                    id = R.id.saveSketch

                    val saveSketch: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.shapeArrow

                    val shapeArrow: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.shapeCircle

                    val shapeCircle: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.shapeSquare

                    val shapeSquare: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.shapeTriangle

                    val shapeTriangle: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.shapes_img

                    val imgShapes: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.shapes_layout

                    val shapesLayout: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.shapes_view

                    val shapesView: View = ViewBindingUtils.findChildViewById(id, result) ?: break
                    id = R.id.size1

                    // size1 through size7 are each required and are passed to the binding in
                    // ascending order.
                    val size1: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.size2

                    val size2: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.size3

                    val size3: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.size4

                    val size4: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.size5

                    val size5: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.size6

                    val size6: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.size7

                    val size7: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.sketchBg

                    val sketchBg: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.sketchback

                    val sketchback: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.starShape

                    val starShape: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.starView

                    val starView: View = ViewBindingUtils.findChildViewById(id, result) ?: break
                    id = R.id.textView17

                    val textView17: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.toptoolbar

                    val toptoolbar: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.triangleView

                    val triangleView: View = ViewBindingUtils.findChildViewById(id, result) ?: break
                    id = R.id.undo

                    val undo: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.view

                    // R.id.view is also looked up by the favourite, archive and trash branches. In
                    // each, the lookup runs against that branch's own layout.
                    val view: View = ViewBindingUtils.findChildViewById(id, result) ?: break
                    id = R.id.weirdpenimg

                    val weirdpenimg: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.weirdpenlayout

                    val weirdpenlayout: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.weirdpenview

                    val weirdpenview: View = ViewBindingUtils.findChildViewById(id, result) ?: break

                    // Root cast for fragment_sketch, reached only after the last lookup succeeds.
                    val constraintLayout = result as ConstraintLayout

                    // DrawingBinding takes the root followed by the views in the order listed. A
                    // new constructor parameter needs a matching lookup above and an argument here
                    // in the same position.
                    fragmentBinding.binding = DrawingBinding(
                        constraintLayout,
                        allShapesLayout,
                        arrowView,
                        canvasContainer,
                        canvasPad,
                        circleView,
                        clearcanvaslayout,
                        colorandsizelayout,
                        colorblack,
                        colorblue,
                        colorbrown,
                        colorgreen,
                        colorpink,
                        colorred,
                        coloryellow,
                        eraserimg,
                        eraserlayout,
                        eraserview,
                        halfSquareShape,
                        heartShape,
                        heartView,
                        hexagonShape,
                        hexagonView,
                        highlighterimg,
                        highlighterlayout,
                        highlighterview,
                        img_canvas,
                        imgcolorblack,
                        imgcolorblue,
                        imgcolorbrown,
                        imgcolorgreen,
                        imgcolorpink,
                        imgcolorred,
                        imgcoloryellow,
                        lineShape,
                        lineView,
                        markerimg,
                        markerlayout,
                        markerview,
                        pencilimg,
                        pencillayout,
                        pencilview,
                        pentagonShape,
                        pentagonView,
                        rectangleView,
                        redo,
                        s_rectangleView,
                        saveSketch,
                        shapeArrow,
                        shapeCircle,
                        shapeSquare,
                        shapeTriangle,
                        imgShapes,
                        shapesLayout,
                        shapesView,
                        size1,
                        size2,
                        size3,
                        size4,
                        size5,
                        size6,
                        size7,
                        sketchBg,
                        sketchback,
                        starShape,
                        starView,
                        toptoolbar,
                        triangleView,
                        undo,
                        view,
                        weirdpenimg,
                        weirdpenlayout,
                        weirdpenview,
                    )
                    return
                } while (false)

                val name = result.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $name")
            }

            // Index 5 runs only the injected guard and the two type checks. No layout is inflated
            // and no binding is assigned.
            5 -> {
                if (injected)
                    return
                injected = true
                // The casts still run as type checks. A component that is not a ThemeEntryPoint, or
                // a fragment that is not a ThemeFragment, throws ClassCastException. The component
                // holder is also created on this path.
                val component_ = generatedComponent() as ThemeEntryPoint
                val fragmentBinding = this as ThemeFragment

                // Returns with injected already true, so later attaches skip this branch as well.
                return
            }

            // Index 4 is NoteFragment, with layout note_fragment and binding class
            // NoteEditorScreenBinding.
            4 -> {
                if (injected)
                    return
                injected = true
                val component_ = generatedComponent() as NoteEntryPoint
                val fragmentBinding = this as NoteFragment
                val componentImpl = component_ as ViewModelComponent
                val context = componentImpl.activityComponent.activity

                val result = (context as MainActivity).layoutInflater.inflate(
                    R.layout.note_fragment,
                    null,
                    false,
                )

                var id = R.id.addimgage

                do {
                    val addimgage: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.audio_recyclerview

                    val audioRecyclerview: RecyclerView = ViewBindingUtils.findChildViewById(id, result) as RecyclerView? ?: break
                    id = R.id.audiomore

                    val audiomore: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.blackView

                    val blackView: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.change_bg

                    val change_bg: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.changeCategory

                    val changeCategory: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.checklist

                    val checklist: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.checklist_recyclerview

                    val checklistRecyclerview: RecyclerView = ViewBindingUtils.findChildViewById(id, result) as RecyclerView? ?: break
                    id = R.id.clipBoardText

                    val clipBoardText: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.constraintLayout5

                    val constraintLayout5: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.constraintLayout7

                    val constraintLayout7: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.hideKeyboard

                    val hideKeyboard: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.images_recyclerview

                    val imagesRecycleview: RecyclerView = ViewBindingUtils.findChildViewById(id, result) as RecyclerView? ?: break
                    id = R.id.imagesmore

                    val imagesmore: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.nestedscrollview

                    // nestedscrollview must be a ScrollView. AndroidX NestedScrollView does not
                    // extend ScrollView, so a layout that used it under this id would fail this
                    // cast.
                    val scrollableLayout: ScrollView = ViewBindingUtils.findChildViewById(id, result) as ScrollView? ?: break
                    id = R.id.note_attachments_layout

                    val noteAttachmentsLayout: ConstraintLayout =
                        ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.note_attachments_view

                    val noteAttachmentsView: View = ViewBindingUtils.findChildViewById(id, result) ?: break
                    id = R.id.note_audio_container

                    val noteAudioContainer: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.note_audioimg

                    val noteAudioimg: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.note_bottom_navigation

                    val noteBottomNavigation: ConstraintLayout =
                        ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.note_camera

                    val noteCamera: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.note_cameraimg

                    val noteCameraimg: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.note_checklist

                    val noteChecklist: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.note_checklist_container

                    val noteChecklistContainer: ConstraintLayout =
                        ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.note_checklistimg

                    val noteChecklistimg: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.note_editmode

                    val noteEditmode: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.note_font_styles

                    val noteFontStyles: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.note_gallery

                    val noteGallery: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.note_galleryimg

                    val noteGalleryimg: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.note_images_container

                    val noteImagesContainer: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.noteItemsContainer

                    val noteItemsContainer: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.note_more

                    val noteMore: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.note_native_container

                    // note_native_container is this screen's native-ad include. It is required and
                    // bound as a nested NativeAdBinding.
                    val noteNativeBinding: NativeAdBinding = (ViewBindingUtils.findChildViewById(id, result) as View?).let {
                        if (it == null) {
                            return@let null
                        } else {
                            return@let NativeAdBinding.bind(it)
                        }
                    } ?: break
                    id = R.id.noteNoteContainer

                    val noteNoteContainer: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.note_recordaudio

                    val noteRecordaudio: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.note_save

                    val noteSave: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.note_sketch

                    val noteSketch: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.note_sketchimg

                    val noteSketchimg: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.note_themes

                    val noteThemes: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.noteback

                    val noteBack: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break

                    // As in the search branch, the root cast runs partway through the chain,
                    // before notenote and the later lookups.
                    val constraintLayout3 = result as ConstraintLayout
                    id = R.id.notenote

                    val notenote: EditText = ViewBindingUtils.findChildViewById(id, result) as EditText? ?: break
                    id = R.id.notetitle

                    val notetitle: EditText = ViewBindingUtils.findChildViewById(id, result) as EditText? ?: break
                    id = R.id.recordaudio

                    val recordaudio: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.sketch

                    val sketch: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.snackbar_layout

                    // snackbar_layout must be a CoordinatorLayout or a subclass.
                    val snackbar_layout: CoordinatorLayout = ViewBindingUtils.findChildViewById(id, result) as CoordinatorLayout? ?: break
                    id = R.id.speech_to_text

                    val speech_to_text: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.spotlight_container

                    val spotlightContainer: FrameLayout = ViewBindingUtils.findChildViewById(id, result) as FrameLayout? ?: break
                    id = R.id.takephoto

                    val takephoto: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.textView21

                    val textView21: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.tvrecover

                    val tvrecover: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.view0

                    val view0: View = ViewBindingUtils.findChildViewById(id, result) ?: break
                    id = R.id.view3

                    val view3: View = ViewBindingUtils.findChildViewById(id, result) ?: break
                    id = R.id.view4

                    val view4: View = ViewBindingUtils.findChildViewById(id, result) ?: break
                    id = R.id.view5

                    val view5: View = ViewBindingUtils.findChildViewById(id, result) ?: break

                    // Arguments are positional and follow NoteEditorScreenBinding's constructor.
                    fragmentBinding.binding = NoteEditorScreenBinding(
                        constraintLayout3,
                        addimgage,
                        audioRecyclerview,
                        audiomore,
                        change_bg,
                        changeCategory,
                        checklist,
                        checklistRecyclerview,
                        clipBoardText,
                        hideKeyboard,
                        imagesRecycleview,
                        imagesmore,
                        scrollableLayout,
                        noteAttachmentsLayout,
                        noteAttachmentsView,
                        noteAudioContainer,
                        noteAudioimg,
                        noteBottomNavigation,
                        noteCamera,
                        noteCameraimg,
                        noteChecklist,
                        noteChecklistContainer,
                        noteChecklistimg,
                        noteEditmode,
                        noteFontStyles,
                        noteGallery,
                        noteGalleryimg,
                        noteImagesContainer,
                        noteItemsContainer,
                        noteMore,
                        noteNativeBinding,
                        noteRecordaudio,
                        noteSave,
                        noteSketch,
                        noteSketchimg,
                        noteThemes,
                        noteBack,
                        constraintLayout3,
                        notenote,
                        notetitle,
                        recordaudio,
                        sketch,
                        speech_to_text,
                        spotlightContainer,
                        takephoto,
                        textView21,
                        tvrecover,
                        view0,
                        view3,
                        view4,
                        view5,
                    )
                    return
                } while (false)

                val name = result.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $name")
            }

            // Index 3 is HomeFragment, with layout fragment_home and binding class MainBinding.
            3 -> {
                if (injected)
                    return
                injected = true
                val component_ = generatedComponent() as HomeEntryPoint
                val fragmentBinding = this as HomeFragment
                val componentImpl = component_ as ViewModelComponent
                val context = componentImpl.activityComponent.activity

                val result = (context as MainActivity).layoutInflater.inflate(
                    R.layout.fragment_home,
                    null,
                    false,
                )

                // The first id is MoreHome, and its view is stored under providerIB.
                var id = R.id.MoreHome

                do {
                    val providerIB: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.adView_collapsibleBannerBottomContainer

                    val adWView_collapsibleBannerBottomContainer: FrameLayout =
                        ViewBindingUtils.findChildViewById(id, result) as FrameLayout? ?: break
                    id = R.id.addCategory

                    val addCategory: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.category_tabLayout

                    val tabCategories: TabLayout = ViewBindingUtils.findChildViewById(id, result) as TabLayout? ?: break
                    id = R.id.category_viewpager

                    val viewPagerCategories: ViewPager2 = ViewBindingUtils.findChildViewById(id, result) as ViewPager2? ?: break
                    id = R.id.constraintLayout2

                    val constraintLayout2: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.constraintLayout4

                    val constraintLayout4: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.fab_audio

                    // The fab_ ids must be the com.getbase FloatingActionButton class, and
                    // fab_layout must be its FloatingActionsMenu. Material Components floating
                    // action buttons are a different class and would fail these casts.
                    val fabAudio: FloatingActionButton = ViewBindingUtils.findChildViewById(id, result) as FloatingActionButton? ?: break
                    id = R.id.fab_blank

                    val fabBlank: FloatingActionButton = ViewBindingUtils.findChildViewById(id, result) as FloatingActionButton? ?: break
                    id = R.id.fab_checklist

                    val fabCheckList: FloatingActionButton = ViewBindingUtils.findChildViewById(id, result) as FloatingActionButton? ?: break
                    id = R.id.fab_image

                    val fabImage: FloatingActionButton = ViewBindingUtils.findChildViewById(id, result) as FloatingActionButton? ?: break
                    id = R.id.fab_layout

                    val fabLayout: FloatingActionsMenu = ViewBindingUtils.findChildViewById(id, result) as FloatingActionsMenu? ?: break
                    id = R.id.fab_sketck

                    val fabSketck: FloatingActionButton = ViewBindingUtils.findChildViewById(id, result) as FloatingActionButton? ?: break
                    id = R.id.guideline14

                    val guideline14: Guideline = ViewBindingUtils.findChildViewById(id, result) as Guideline? ?: break
                    id = R.id.guideline15

                    val guideline15: Guideline = ViewBindingUtils.findChildViewById(id, result) as Guideline? ?: break
                    id = R.id.home_categories

                    val homeCategories: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.home_native_container

                    // The home native container is the native-ad include; it must exist or the
                    // branch throws.
                    val homeNativeBinding: NativeAdBinding = (ViewBindingUtils.findChildViewById(id, result) as View?).let {
                        if (it == null) {
                            return@let null
                        } else {
                            return@let NativeAdBinding.bind(it)
                        }
                    } ?: break

                    // Root cast placed before notesCalendar. A root of the wrong type throws here
                    // even if the later ids are present.
                    val fragmentHome = result as ConstraintLayout
                    id = R.id.notesCalendar

                    val notesCalender: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.openSettings

                    val openSettings: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.search_icon

                    val searchBtn: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.searchnote

                    val searchNote: EditText = ViewBindingUtils.findChildViewById(id, result) as EditText? ?: break
                    // textView_adLoading is cast to TextView, so any TextView subclass passes.
                    id = R.id.textView_adLoading

                    val textViewAdsTitle: TextView = ViewBindingUtils.findChildViewById(id, result) as TextView? ?: break

                    // MainBinding takes the root first. homeNativeBinding is passed as a nested
                    // binding, not as a view.
                    fragmentBinding.binding = MainBinding(
                        fragmentHome,
                        providerIB,
                        adWView_collapsibleBannerBottomContainer,
                        addCategory,
                        tabCategories,
                        viewPagerCategories,
                        fabAudio,
                        fabBlank,
                        fabCheckList,
                        fabImage,
                        fabLayout,
                        fabSketck,
                        homeNativeBinding,
                        notesCalender,
                        openSettings,
                        searchBtn,
                        searchNote,
                        textViewAdsTitle,
                    )
                    return
                } while (false)

                val name = result.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $name")
            }

            // Index 2 is HomeCategoriesFragment, with layout fragment_home_categories and binding
            // class HomeCategoriesBinding.
            2 -> {
                if (injected)
                    return
                injected = true
                val component_ = generatedComponent() as HomeCategoriesEntryPoint
                val fragmentBinding = this as HomeCategoriesFragment
                val componentImpl = component_ as ViewModelComponent
                val context = componentImpl.activityComponent.activity

                val result = (context as MainActivity).layoutInflater.inflate(
                    R.layout.fragment_home_categories,
                    null,
                    false,
                )

                var id = R.id.audio_note

                do {
                    val audioNote: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.blank_note

                    val blankNote: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.checklist_note

                    val checkListNote: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.create_note_heading

                    val createNoteHeading: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.emptynotesConstraintLayout

                    val emptyNotesConstraintLayout: ConstraintLayout =
                        ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.emptynoteslayout

                    // emptynoteslayout must be a ScrollView, while emptynotesConstraintLayout
                    // above must be a ConstraintLayout. The two are separate lookups, and both are
                    // required.
                    val emptyNotesScrollView: ScrollView = ViewBindingUtils.findChildViewById(id, result) as ScrollView? ?: break
                    id = R.id.home_delete

                    val homeDelete: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.home_pin

                    val homePin: SaadTextView =
                        ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.home_selectall

                    val homeSelectAll: CheckBox =
                        ViewBindingUtils.findChildViewById(id, result) as CheckBox? ?: break
                    id = R.id.home_selected

                    val homeSelected: SaadTextView =
                        ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.home_share

                    val homeShare: SaadTextView =
                        ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.image_note

                    val imageNote: SaadTextView =
                        ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.no_notes_heading

                    val noNotesHeading: SaadTextView =
                        ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.notesrv

                    val homeNotesRecyclerView: RecyclerView =
                        ViewBindingUtils.findChildViewById(id, result) as RecyclerView? ?: break

                    // The root cast falls between notesrv and select, so select and the ids after
                    // it are checked only after the root type passes.
                    val constraintLayout3 = result as ConstraintLayout
                    id = R.id.select

                    val select: SaadTextView =
                        ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.select_mode_background

                    val selectModeBackground: ConstraintLayout =
                        ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.sketch_note

                    val sketchNote: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break

                    // The root comes first, then the views in constructor order.
                    fragmentBinding.binding = HomeCategoriesBinding(
                        constraintLayout3,
                        audioNote,
                        blankNote,
                        checkListNote,
                        emptyNotesScrollView,
                        homeDelete,
                        homePin,
                        homeSelectAll,
                        homeSelected,
                        imageNote,
                        noNotesHeading,
                        homeNotesRecyclerView,
                        select,
                        selectModeBackground,
                        sketchNote,
                    )
                    return
                } while (false)

                val name = result.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $name")
            }

            // Index 1 is FavouriteFragment, with layout favourite_fragment. Its binding is a
            // ListItemBinding, the same class the archive branch uses.
            1 -> {
                if (injected)
                    return
                injected = true
                val component_ = generatedComponent() as FavouriteEntryPoint
                val fragmentBinding = this as FavouriteFragment
                val componentImpl = component_ as ViewModelComponent
                val context = componentImpl.activityComponent.activity

                val result = (context as MainActivity).layoutInflater.inflate(
                    R.layout.favourite_fragment,
                    null,
                    false,
                )

                var id = R.id.constraintLayout5

                do {
                    val constraintLayout5: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.favBack

                    val back: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.fav_empty_layout

                    val empty_layout: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.fav_lock

                    val unlock: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.fav_native_container

                    // fav_native_container must be present. Its nested binding is built only from
                    // a non-null view.
                    val favNativeBinding: NativeAdBinding = (ViewBindingUtils.findChildViewById(id, result) as View?).let {
                        if (it == null) {
                            return@let null
                        } else {
                            return@let NativeAdBinding.bind(it)
                        }
                    } ?: break
                    id = R.id.fav_pin

                    // This local named lock shadows the class's lock field inside this block only.
                    // The component manager's monitor is not affected.
                    val lock: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.fav_select_mode_background

                    val favselectmodeback: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.fav_selectall

                    val favselectAll: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.favrv

                    val favrv: RecyclerView = ViewBindingUtils.findChildViewById(id, result) as RecyclerView? ?: break
                    id = R.id.imageView9

                    val imageView9: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.textView22

                    val textView22: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.un_favorite

                    val unfav: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.view

                    val viewMask: View = ViewBindingUtils.findChildViewById(id, result) ?: break

                    val constraintLayout = result as ConstraintLayout

                    // ListItemBinding takes the mask view first and the root fourth. Most other
                    // bindings in this method take the root first.
                    fragmentBinding.binding = ListItemBinding(
                        viewMask,
                        back,
                        favNativeBinding,
                        constraintLayout,
                        empty_layout,
                        favselectmodeback,
                        favrv,
                        unlock,
                        lock,
                        favselectAll,
                        unfav,
                    )
                    return
                } while (false)

                val name = result.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $name")
            }

            // Index 0 is ArchiveFragment, with layout archive_fragment, also stored as a
            // ListItemBinding.
            0 -> {
                if (injected)
                    return
                injected = true
                val component_ = generatedComponent() as ArchiveEntryPoint
                val fragmentBinding = this as ArchiveFragment
                val componentImpl = component_ as ViewModelComponent
                val context = componentImpl.activityComponent.activity

                val result = (context as MainActivity).layoutInflater.inflate(
                    R.layout.archive_fragment,
                    null,
                    false,
                )

                // The chain starts at archBack. Ids follow name order, with the arch_ ids first
                // and the shared ones such as imageView9 and view after them.
                var id = R.id.archBack

                do {
                    val archBack: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.arch_delete

                    val archDelete: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.arch_empty_layout

                    val archEmptyLayout: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.arch_lock

                    val archLock: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.arch_native_container

                    // arch_native_container is required and becomes a nested NativeAdBinding.
                    val archNativeBinding: NativeAdBinding = (ViewBindingUtils.findChildViewById(id, result) as View?).let {
                        if (it == null) {
                            return@let null
                        } else {
                            return@let NativeAdBinding.bind(it)
                        }
                    } ?: break
                    id = R.id.arch_select_mode_background

                    val archSelectModeBackGround: ConstraintLayout =
                        ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.arch_selectall

                    val archSelectAll: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.archrv

                    val archrv: RecyclerView = ViewBindingUtils.findChildViewById(id, result) as RecyclerView? ?: break
                    id = R.id.constraintLayout5

                    val constraintLayout5: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.imageView9

                    val imageView9: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.textView22

                    val textView22: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.un_archive

                    val un_archive: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.view

                    val viewMask: View = ViewBindingUtils.findChildViewById(id, result) ?: break

                    val constraintLayout4 = result as ConstraintLayout

                    // Same argument pattern as the favourite branch: viewMask, archBack, the ad
                    // binding, the root, the empty layout, the select-mode background, the list,
                    // then the remaining text views.
                    fragmentBinding.binding = ListItemBinding(
                        viewMask,
                        archBack,
                        archNativeBinding,
                        constraintLayout4,
                        archEmptyLayout,
                        archSelectModeBackGround,
                        archrv,
                        archDelete,
                        archLock,
                        archSelectAll,
                        un_archive,
                    )
                    return
                } while (false)

                val name = result.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $name")
            }

            else -> {
                // Every index not matched above, for example 11 or -1, lands here and is handled
                // as the trash screen. Such an instance must be a TrashFragment, or the cast below
                // throws.
                if (injected)
                    return
                injected = true
                // The component must implement TrashEntryPoint as well as ViewModelComponent, or
                // the casts here throw ClassCastException.
                val component_ = generatedComponent() as TrashEntryPoint
                val fragmentBinding = this as TrashFragment
                val componentImpl = component_ as ViewModelComponent
                val context = componentImpl.activityComponent.activity

                // Inflates trash_fragment with the activity's inflater and no parent, as the other
                // branches do.
                val result = (context as MainActivity).layoutInflater.inflate(
                    R.layout.trash_fragment,
                    null,
                    false,
                )

                var id = R.id.constraintLayout5

                do {
                    val constraintLayout5: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.imageView9

                    val imageView9: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.textView22

                    val textView22: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.trash_delete

                    val trashDelete: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.trash_empty_layout

                    val trashEmptyLayout: ConstraintLayout = ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.trash_native_container

                    val trashNativeBinding: NativeAdBinding = (ViewBindingUtils.findChildViewById(id, result) as View?).let {
                        if (it == null) {
                            return@let null
                        } else {
                            return@let NativeAdBinding.bind(it)
                        }
                    } ?: break
                    id = R.id.trash_recover

                    val trashRecover: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.trash_select_mode_background

                    val trashSelectModeBackGround: ConstraintLayout =
                        ViewBindingUtils.findChildViewById(id, result) as ConstraintLayout? ?: break
                    id = R.id.trash_selectall

                    val trashSelectAll: SaadTextView = ViewBindingUtils.findChildViewById(id, result) as SaadTextView? ?: break
                    id = R.id.trashback

                    val trashBack: ImageView = ViewBindingUtils.findChildViewById(id, result) as ImageView? ?: break
                    id = R.id.trashrv

                    val trashRecyclerView: RecyclerView = ViewBindingUtils.findChildViewById(id, result) as RecyclerView? ?: break
                    id = R.id.view

                    // The view under R.id.view is taken as a plain View and stored as the
                    // binding's last argument.
                    val emptyView: View = ViewBindingUtils.findChildViewById(id, result) ?: break

                    val constraintLayout4 = result as ConstraintLayout

                    // TrashBinding takes the root first, then the views in constructor order,
                    // ending with emptyView.
                    fragmentBinding.binding = TrashBinding(
                        constraintLayout4,
                        trashDelete,
                        trashEmptyLayout,
                        trashNativeBinding,
                        trashRecover,
                        trashSelectModeBackGround,
                        trashSelectAll,
                        trashBack,
                        trashRecyclerView,
                        emptyView,
                    )
                    return
                } while (false)

                // As in every branch, id names the first lookup that came back null.
                val name = result.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $name")
            }
        }
    }
}
