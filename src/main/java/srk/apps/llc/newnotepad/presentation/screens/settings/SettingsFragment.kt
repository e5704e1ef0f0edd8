/*
 * Runs a settings screen whose switches, status texts, font list, day/night toggle, premium rows
 * and native ad slot draw on shared preferences and on static state in BillingManager,
 * AppConstants and NativeAdHelper. On attach it builds a Hilt context wrapper and component, then
 * inflates and binds the whole layout once into binding. onCreateView hangs click, toggle and back
 * handlers on that binding and fills the seven-entry fonts list. onViewCreated picks ad and
 * premium visibility, and onResume reloads the switch states. binding must exist before
 * onCreateView, and fonts must be filled before updateStatusTexts reads a stored index into it.
 */
package srk.apps.llc.newnotepad.presentation.screens.settings

import app.notes.list2.PreferenceUtils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider

import android.content.ContextWrapper
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

import com.notepad.color.note.keepnotes.onenote.R


import app.helpers.getBooleanPref

import app.ads.NativeAdBinding


import app.hilt.context.ViewModelComponent

import app.fonts.PreferenceToggleListener
import app.fonts.SettingsItemAction
import app.fonts.FontAdapter

import app.listeners.FontSelectListener

import app.binding.SettingsBinding
import app.binding.SettingsScreenBinding
import app.viewbinding.ViewBindingUtils


import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.utils.SaadTextView

import app.billing2.setThrottledClickListener
import app.billing2.BillingManager
import app.billing2.AppConstants

import app.ads3.NativeAdHelper

import app.notes.list2.ScreenNativeAdListener

import app.encoding.AnalyticsLogger


import app.notes2.FontData

import app.playback.PlaybackSupport

/**
 * Manages its own Hilt component. onAttach builds the context wrapper and the component,
 * getContext and onGetLayoutInflater hand that wrapper out, and injectOnce uses the component to
 * reach the host activity. Because binding is created during attach rather than in onCreateView,
 * it exists before any view callback runs. The same binding object is kept for the life of the
 * instance.
 */
class SettingsFragment : Fragment(), FontSelectListener, GeneratedComponentManager<Any> {
    /**
     * Assigned only in injectOnce, at the first attach. Every lifecycle method below reads it
     * without a check, so touching it before attach throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SettingsBinding
    /**
     * Empty until the first onCreateView. Until then any onFontSelected call fails the range check
     * and does nothing, since fonts.size is 0.
     */
    val fonts = ArrayList<FontData>()
    lateinit var fontAdapter: FontAdapter
    /**
     * This changes only through onFontSelected. It starts at 0, the first entry of fonts.
     */
    var selectedFontIndex = 0
    /**
     * A click gate that starts open. In this class only refreshLater writes it, and only back to
     * true.
     */
    var adReady = true
    /**
     * Replaced on every onCreateView. It is lateinit, so onDestroy checks isInitialized before
     * touching it.
     */
    lateinit var callback: OnBackPressedCallback

    // Re-arms the click gate 500 ms after a row was taken, if it is still closed
    fun refreshLater() {
        if (!adReady) {
            // The runnable goes to the main looper, so the flag is written on the UI thread
            // whatever thread calls this. Each call made while the gate is closed posts its own
            // runnable. Called at t = 0 and t = 200 ms, the gate opens at about 500 ms, and the
            // second write at about 700 ms changes nothing unless the gate was closed again in
            // between.
            Handler(Looper.getMainLooper()).postDelayed({ adReady = true }, 500L)
        }
    }

    /**
     * An out-of-range index is ignored, leaving the selection unchanged; with 7 fonts, -1 or 7 do
     * nothing. Otherwise exactly one entry ends up selected. fontAdapter must be initialised
     * before any in-range call, or the lateinit access throws.
     */
    override fun onFontSelected(index: Int) {
        if (index >= 0 && index < fonts.size) {
            selectedFontIndex = index
            // Every entry is rewritten, not just the old and the new one, so earlier flags are
            // cleared without tracking the previous index. Selecting 2 leaves entries 0, 1 and 3
            // to 6 false and entry 2 true.
            for (position in fonts.indices) {
                fonts[position].isSelected = position == index
            }
            // A full refresh is used because at least the previously and newly selected rows
            // change. A call that repeats the current index still redraws every row.
            fontAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The Hilt context wrapper around the base context, made once in initInjector and then
     * returned by getContext in place of the host context. It is never cleared in this class, so a
     * fragment attached again keeps the wrapper from its first attach. The checkState in
     * onAttach(Activity) compares against that wrapper.
     */
    var componentContext: ContextWrapper? = null
    /**
     * This holds the FragmentGetContextFix result that getContext checks before the fragment is
     * attached.
     */
    var injectedContext = false

    @Volatile
    var componentHolder: FragmentComponentManager? = null
    /**
     * Lock object used only while creating componentHolder.
     */
    val componentLock = Any()
    /**
     * Guards injectOnce so the layout is inflated and bound once per fragment instance. Nothing in
     * this class resets it, so later attaches and view recreations reuse the first binding.
     */
    var injected = false
    /**
     * Creates the holder lazily with double-checked locking. The outer null test skips the lock on
     * the common path, and the inner test stops two threads that both saw null from creating two
     * holders. Each call then asks the holder for the component, which injectOnce casts to
     * ViewModelComponent.
     */
    override fun generatedComponent(): Any {
        if (componentHolder == null) {
            synchronized(componentLock) {
                if (componentHolder == null) {
                    componentHolder = FragmentComponentManager(this)
                }
            }
        }
        // Non-null at this point: the block above assigns it when empty, and no code in this class
        // sets it back to null.
        return componentHolder!!.generatedComponent()
    }

    /**
     * In androidx, super.onAttach(context) calls onAttach(Activity) when the host has an activity.
     * For a normal activity host, the override below has therefore already run initInjector and
     * injectOnce, and these two calls find their work done. They do real work only when the host
     * has no activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initInjector()
        injectOnce()
    }

    /**
     * Reached from onAttach(Context) through the superclass, as described there. Its own check
     * runs before the init steps, so a mismatched activity is reported before anything new is
     * built.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = this.componentContext
        // On the first attach the wrapper is null and the condition holds. On a later attach the
        // existing wrapper is unwrapped to its activity and compared by reference with the new
        // one. A different activity, as with a retained fragment moved to a recreated activity,
        // makes the condition false and is reported through checkState with the message below.
        ViewBindingUtils.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initInjector()
        injectOnce()
    }

    /**
     * Before attach, super.getContext() is null and this returns null, unless injectedContext was
     * set. Otherwise it returns the Hilt context wrapper, building it on first use, in place of
     * the host context. Every requireContext() in this class therefore sees the wrapper.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !injectedContext) {
            return null
        }
        initInjector()
        return this.componentContext
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this fragment's inflater get the Hilt context wrapper as their
        // context instead of the plain base context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this))
    }

    /**
     * A custom getter, so every access builds a new factory wrapping the superclass default
     * through ViewBindingUtils rather than caching one.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewBindingUtils.createViewModelFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Logged on every view creation, including each return from the back stack, not once per
        // fragment instance.
        AnalyticsLogger.logEvent("settings_screen_display")
        // A new callback is created on every view creation. It is registered with the view's
        // lifecycle owner, so the dispatcher drops it when the view is destroyed.
        // onDestroy below calls into it explicitly.
        this.callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Action code 10 is the same one the settingsback arrow uses below, so the system
                // back gesture and the on-screen arrow take one path.
                SettingsItemAction(this@SettingsFragment, 10).invoke()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            this.callback
        )
        SettingsScreenBinding.bind(layoutInflater.inflate(R.layout.more_settings_layout, null, false))


        // The list is cleared first so a recreated view does not append a second set. The order is
        // the index contract: 7 entries, Karla at 0 through Peasone at 6. onFontSelected uses these
        // indices, and updateStatusTexts reads a stored index into this list.
        fonts.clear()
        fonts.add(FontData("Karla"))
        fonts.add(FontData("Acme"))
        fonts.add(FontData("Arapey"))
        fonts.add(FontData("Felipa"))
        fonts.add(FontData("Segmono"))
        fonts.add(FontData("Urbanist"))
        fonts.add(FontData("Peasone"))



        requireContext()
        // Codes 8 and 9 send the same label while running different actions, so the premium
        // container and the buy button are told apart only by code. Across this method the
        // SettingsItemAction codes run from 0 to 13. The more-settings rows use 0 to 7 and this
        // screen's own rows use 8 to 13, with 10 also serving the back callback.
        binding.settingsPremiumContainer.setThrottledClickListener("settings_premium_clicked", SettingsItemAction(this, 8))
        requireContext()
        binding.settingPremiumBuy.setThrottledClickListener("settings_premium_clicked", SettingsItemAction(this, 9))
        requireContext()
        binding.settingsback.setThrottledClickListener("settings frag back arrow btn", SettingsItemAction(this, 10))
        requireContext()
        binding.fontlayout.setThrottledClickListener("settings_font_styles", SettingsItemAction(this, 11))
        requireContext()
        // The pin-lock row passes null as the first argument where its neighbours pass a label.
        // Six of the eight more-settings rows below do the same.
        binding.pinlocklayout.setThrottledClickListener(null, SettingsItemAction(this, 12))
        requireContext()
        binding.recoveryemaillayout.setThrottledClickListener("settings_recovery_email", SettingsItemAction(this, 13))
        // PreferenceToggleListener codes 0 to 2 are a numbering of their own, separate from
        // SettingsItemAction's. These listeners are attached here, before onResume assigns
        // isChecked, and CompoundButton calls its listener when setChecked changes the state. The
        // preference reload in onResume therefore also reaches them whenever a stored value
        // differs from the switch.
        binding.pinlockswitch.setOnCheckedChangeListener(PreferenceToggleListener(this, 0))
        binding.addnewtobottomswitch.setOnCheckedChangeListener(PreferenceToggleListener(this, 1))
        binding.movetotrashswitch.setOnCheckedChangeListener(PreferenceToggleListener(this, 2))

        activity
        binding.moreSettingOPtions.trash.setThrottledClickListener("settings_trash", SettingsItemAction(this, 0))
        activity
        binding.moreSettingOPtions.language.setThrottledClickListener("settings_language", SettingsItemAction(this, 1))
        val daynightSwitch =
            binding.moreSettingOPtions.daynightSwitch
        // switchContext is the Hilt wrapper returned by getContext(). The lambda below captures
        // it, so the listener keeps using this context after onCreateView returns.
        val switchContext = this.requireContext()
        // Mode 0 is Context.MODE_PRIVATE and the file is named after the package. A missing
        // "darkmode" key reads as false, which the listener below treats as day.
        daynightSwitch.darkMode =
            switchContext.getSharedPreferences(
                switchContext.packageName,
                0
            ).getBoolean(
                "darkmode",
                false
            )
        // Puts the switch at the end that matches the stored mode, 1.0 for night and 0.0 for day.
        // invalidate() then asks for a redraw so the position is shown at once.
        daynightSwitch.progress =
            if (daynightSwitch.darkMode) 1.0f else 0.0f
        daynightSwitch.invalidate()
        binding.moreSettingOPtions.daynightSwitch.setListener { on ->
            // on = night: the choice is stored before the night mode is applied.
            AnalyticsLogger.logEvent(if (on) "settings_theme_night" else "settings_theme_day")
            switchContext.getSharedPreferences(switchContext.packageName, 0).edit()
                .putBoolean("darkmode", on).apply()
            // setDefaultNightMode applies process-wide, and AppCompat recreates started activities
            // when the mode actually changes, which rebuilds this screen. apply() updates the
            // in-memory preferences before returning, so the rebuilt view reads the new value at
            // the darkMode read above even if the disk write has not finished.
            AppCompatDelegate.setDefaultNightMode(
                if (on) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
            )
        }
        activity
        binding.moreSettingOPtions.share.setThrottledClickListener(null, SettingsItemAction(this, 2))
        activity
        binding.moreSettingOPtions.rateus.setThrottledClickListener(null, SettingsItemAction(this, 3))
        activity
        binding.moreSettingOPtions.feedback.setThrottledClickListener(null, SettingsItemAction(this, 4))
        activity
        binding.moreSettingOPtions.privacypolicy.setThrottledClickListener(null, SettingsItemAction(this, 5))
        activity
        binding.moreSettingOPtions.requestnewfeature.setThrottledClickListener(null, SettingsItemAction(this, 6))
        activity
        binding.moreSettingOPtions.widgets.setThrottledClickListener(null, SettingsItemAction(this, 7))
        // In this class the status texts are filled only here, at view creation. onResume reloads
        // the switches but not these texts.
        updateStatusTexts()
        // Returns the root inflated in injectOnce during attach. The inflater and container passed
        // in are not used for it, and since injectOnce runs once, a recreated view returns that
        // same root object.
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // callback is assigned only in onCreateView, so for a fragment destroyed before its first
        // view the lateinit read would otherwise throw.
        if (this::callback.isInitialized) {
            // Disabling first means the callback no longer handles back presses even while a
            // dispatcher still holds it. remove() then detaches it from every dispatcher it was
            // added to.
            callback.isEnabled = false
            callback.remove()
        }
    }


    override fun onResume() {
        super.onResume()
        // Hides the whole ad slot for premium users on every resume. This runs after
        // onViewCreated, so when the flag is true it overrides a VISIBLE set there.
        if (BillingManager.isPremium) {
            (binding.settingsNativeContainer.root as ConstraintLayout).setVisibility(View.GONE)
        }
        // Checked only when both keys are true. pincodeavailable true with pincodeactivated false
        // leaves the switch off, while the pin status text in updateStatusTexts reads
        // pincodeavailable alone and shows available.
        binding.pinlockswitch.isChecked =
            getBooleanPref(
                requireContext(),
                0,
                "pincodeavailable",
                false
            ) && getBooleanPref(
                requireContext(),
                0,
                "pincodeactivated",
                false
            )
        // The package-named private file, the same one the day/night switch reads. Each key falls
        // back to its default when absent.
        var prefs: SharedPreferences =
            requireContext().getSharedPreferences(
                requireContext().packageName,
                0
            )
        // A missing "trashenabled" key shows the switch on, matching the true default that
        // updateStatusTexts passes.
        binding.movetotrashswitch.isChecked = prefs.getBoolean("trashenabled", true)
        prefs = requireContext().getSharedPreferences(
            requireContext().packageName,
            0
        )
        // A missing "addtobottom" key shows the switch off, matching the false default that
        // updateStatusTexts passes.
        binding.addnewtobottomswitch.isChecked = prefs.getBoolean("addtobottom", false)
        // Only ever hides. The VISIBLE case is chosen in onViewCreated, so if the flag later turns
        // false, onResume does not bring the row back.
        if (BillingManager.premiumCached) {
            binding.settingsPremiumContainer.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ad branch runs only for non-premium users with an attached activity. Premium users
        // skip it and keep whatever visibility the layout and onResume give the slot.
        if (!BillingManager.isPremium) {
            val mainActivity: FragmentActivity? = activity
            if (mainActivity != null) {
                // Two further gates: the stored purchase flag must be false and the device must be
                // online. The cast to MainActivity throws ClassCastException for any other host,
                // and because && short-circuits, the cast is reached only when the preference is
                // false.
                if (!PreferenceUtils.getBooleanPreference(
                        mainActivity,
                        "context",
                        0,
                        "IsPremiumPurchased",
                        false
                    ) && (mainActivity as MainActivity).isNetworkConnected()
                ) {
                    // If this is null, neither ad branch runs and the slot keeps the visibility it
                    // already had.
                    val context = this.context
                    if (context != null) {
                        (binding.settingsNativeContainer.root as ConstraintLayout).setVisibility(View.VISIBLE)
                        // The parent container's height is set to the _100sdp dimension in pixels
                        // before either branch fills it, so the slot has that fixed height whether
                        // it shows the loading text or an ad.
                        val layoutParams =
                            (binding.settingsNativeContainer.parentNativeContainer as ConstraintLayout).getLayoutParams()
                        layoutParams.height =
                            requireContext().resources.getDimensionPixelSize(R.dimen._100sdp)
                        (binding.settingsNativeContainer.parentNativeContainer as ConstraintLayout).layoutParams =
                            layoutParams
                        // NativeAdHelper.screenAd is a shared static slot. When it is empty, this
                        // screen installs a ScreenNativeAdListener with code 6 as nativeAdCache,
                        // shows the loading text over a cleared container and requests an ad for
                        // the "setting" placement. When an ad is already waiting and the fragment
                        // is visible, that ad is shown at once. If an ad is waiting but isVisible
                        // is false, neither branch runs and the ad stays in the slot.
                        if (NativeAdHelper.screenAd == null) {
                            NativeAdHelper.nativeAdCache =
                                ScreenNativeAdListener(
                                    this,
                                    context,
                                    6
                                )
                            (binding.settingsNativeContainer.parentNativeContainer as ConstraintLayout).setVisibility(View.VISIBLE)

                            (binding.settingsNativeContainer.loadingAd as TextView).visibility = View.VISIBLE
                            (binding.settingsNativeContainer.admobNativeContainer as FrameLayout).removeAllViews()
                            // context was read through this.context, which getContext() below
                            // returns as the Hilt context wrapper.
                            NativeAdHelper.loadScreenAd(
                                context,
                                AppConstants.nativeAdUnitId,
                                "setting"
                            )
                        } else if (isVisible) {
                            (binding.settingsNativeContainer.parentNativeContainer as ConstraintLayout).visibility = View.VISIBLE
                            NativeAdHelper.populateNativeAd(
                                NativeAdHelper.screenAd,
                                context,
                                binding.settingsNativeContainer.parentNativeContainer as ConstraintLayout,
                                binding.settingsNativeContainer.admobNativeContainer as FrameLayout,
                                120,
                                "setting"
                            )
                            // Clearing the static slot means each waiting ad is shown once. The
                            // next pass through this method finds the slot empty and takes the
                            // load branch.
                            NativeAdHelper.screenAd =
                                null
                        }
                    }
                } else {
                    (binding.settingsNativeContainer.root as ConstraintLayout).visibility = View.GONE
                }
            }
        }
        // The premium row ends up visible only when showPremium is true and premiumCached is
        // false. showPremium false hides it whatever premiumCached is, and premiumCached true
        // hides it even when showPremium is true. onResume can still hide it afterwards.
        if (!AppConstants.showPremium) {
            binding.settingsPremiumContainer.visibility = View.GONE
        } else if (BillingManager.premiumCached) {
            binding.settingsPremiumContainer.visibility = View.GONE
        } else {
            binding.settingsPremiumContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Both fields are set together, and only while componentContext is null. The wrapper and the
     * injectedContext result therefore come from the first call that gets here, whether from
     * onAttach or getContext.
     */
    fun initInjector() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            injectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    // Inflates the settings layout with the host activity's inflater and binds every required view
    fun injectOnce() {
        // The flag is set before the work, so a failed run ending in the NullPointerException
        // below is not retried by the second onAttach path. binding then stays uninitialised.
        if (!injected) {
            injected = true
            // The component must be a ViewModelComponent or this cast throws ClassCastException.
            // Its activityComponent supplies the host activity, so no Context from the fragment is
            // needed yet.
            val component: ViewModelComponent =
                generatedComponent() as ViewModelComponent
            val hostActivity: Activity = component.activityComponent.activity
            val inflate: View
            inflate =
                (hostActivity as MainActivity).layoutInflater.inflate(R.layout.fragment_settings, null, false)
            // i always holds the id about to be looked up. Every step sets it before its lookup,
            // so when a lookup returns null, control falls out of the nesting to the throw at the
            // end with i naming the missing view.
            var i = R.id.addnewitemlayout
            val addnewitemlayout: View? = ViewBindingUtils.findChildView(R.id.addnewitemlayout, inflate)
            if (addnewitemlayout != null) {
                i = R.id.addnewitemstatus
                val addnewitemstatus: SaadTextView? = ViewBindingUtils.findChildView(
                    R.id.addnewitemstatus, inflate
                ) as SaadTextView?
                if (addnewitemstatus != null) {
                    i = R.id.addnewtobottomswitch
                    val addnewtobottomswitch: SwitchCompat? = ViewBindingUtils.findChildView(
                        R.id.addnewtobottomswitch, inflate
                    ) as SwitchCompat?
                    if (addnewtobottomswitch != null) {
                        // constraintLayout5, constraintLayout8, general and the guideline,
                        // imageView and textView lookups below only confirm that the views exist.
                        // None of them is passed to SettingsBinding, yet a missing one still
                        // aborts binding.
                        i = R.id.constraintLayout5
                        val constraintLayout5: View? = ViewBindingUtils.findChildView(R.id.constraintLayout5, inflate)
                        if (constraintLayout5 != null) {
                            i = R.id.constraintLayout8
                            val constraintLayout8: View? = ViewBindingUtils.findChildView(R.id.constraintLayout8, inflate)
                            if (constraintLayout8 != null) {
                                i = R.id.fontlayout
                                val fontlayout: ConstraintLayout? =
                                    ViewBindingUtils.findChildView(R.id.fontlayout, inflate) as ConstraintLayout?
                                if (fontlayout != null) {
                                    i = R.id.fontstatus
                                    val fontstatus: SaadTextView? =
                                        ViewBindingUtils.findChildView(R.id.fontstatus, inflate) as SaadTextView?
                                    if (fontstatus != null) {
                                        i = R.id.general
                                        val general: View? = ViewBindingUtils.findChildView(R.id.general, inflate)
                                        if (general != null) {
                                            i = R.id.guideline17
                                            val guideline17: View? = ViewBindingUtils.findChildView(R.id.guideline17, inflate)
                                            if (guideline17 != null) {
                                                i = R.id.guideline19
                                                val guideline19: View? = ViewBindingUtils.findChildView(R.id.guideline19, inflate)
                                                if (guideline19 != null) {
                                                    i = R.id.guideline2
                                                    val guideline2: View? = ViewBindingUtils.findChildView(R.id.guideline2, inflate)
                                                    if (guideline2 != null) {
                                                        i = R.id.guideline21
                                                        val guideline21: View? = ViewBindingUtils.findChildView(R.id.guideline21, inflate)
                                                        if (guideline21 != null) {
                                                            i = R.id.guideline23
                                                            val guideline23: View? = ViewBindingUtils.findChildView(R.id.guideline23, inflate)
                                                            if (guideline23 != null) {
                                                                i = R.id.guideline24
                                                                val guideline24: View? = ViewBindingUtils.findChildView(R.id.guideline24, inflate)
                                                                if (guideline24 != null) {
                                                                    i = R.id.guideline25
                                                                    val guideline25: View? = ViewBindingUtils.findChildView(R.id.guideline25, inflate)
                                                                    if (guideline25 != null) {
                                                                        i = R.id.guideline26
                                                                        val guideline26: View? = ViewBindingUtils.findChildView(R.id.guideline26, inflate)
                                                                        if (guideline26 != null) {
                                                                            i = R.id.guideline27
                                                                            val guideline27: View? = ViewBindingUtils.findChildView(R.id.guideline27, inflate)
                                                                            if (guideline27 != null) {
                                                                                i = R.id.guideline29
                                                                                val guideline29: View? = ViewBindingUtils.findChildView(R.id.guideline29, inflate)
                                                                                if (guideline29 != null) {
                                                                                    i = R.id.guideline32
                                                                                    val guideline32: View? = ViewBindingUtils.findChildView(R.id.guideline32, inflate)
                                                                                    if (guideline32 != null) {
                                                                                        i = R.id.guideline34
                                                                                        val guideline34: View? = ViewBindingUtils.findChildView(R.id.guideline34, inflate)
                                                                                        if (guideline34 != null) {
                                                                                            i = R.id.imageView2
                                                                                            val imageView2: View? = ViewBindingUtils.findChildView(R.id.imageView2, inflate)
                                                                                            if (imageView2 != null) {
                                                                                                i = R.id.imageView25
                                                                                                val imageView25: View? = ViewBindingUtils.findChildView(R.id.imageView25, inflate)
                                                                                                if (imageView25 != null) {
                                                                                                    i = R.id.imageView26
                                                                                                    val imageView26: View? = ViewBindingUtils.findChildView(R.id.imageView26, inflate)
                                                                                                    if (imageView26 != null) {
                                                                                                        i = R.id.imageView5
                                                                                                        val imageView5: View? = ViewBindingUtils.findChildView(R.id.imageView5, inflate)
                                                                                                        if (imageView5 != null) {
                                                                                                            i = R.id.imageView6
                                                                                                            val imageView6: View? = ViewBindingUtils.findChildView(R.id.imageView6, inflate)
                                                                                                            if (imageView6 != null) {
                                                                                                                i = R.id.imageView7
                                                                                                                val imageView7: View? = ViewBindingUtils.findChildView(R.id.imageView7, inflate)
                                                                                                                if (imageView7 != null) {
                                                                                                                    i = R.id.imageView8
                                                                                                                    val imageView8: View? = ViewBindingUtils.findChildView(R.id.imageView8, inflate)
                                                                                                                    if (imageView8 != null) {
                                                                                                                        i = R.id.imageView9
                                                                                                                        val imageView9: View? = ViewBindingUtils.findChildView(R.id.imageView9, inflate)
                                                                                                                        if (imageView9 != null) {
                                                                                                                            i = R.id.moreSettingOPtions
                                                                                                                            val moreSettingOPtions: View? = ViewBindingUtils.findChildView(R.id.moreSettingOPtions, inflate)
                                                                                                                            if (moreSettingOPtions != null) {
                                                                                                                                // The included more-settings block gets its own
                                                                                                                                // nested binding. onCreateView reaches its rows,
                                                                                                                                // such as daynightSwitch and trash, through
                                                                                                                                // binding.moreSettingOPtions.
                                                                                                                                val moreSettings: SettingsScreenBinding =
                                                                                                                                    SettingsScreenBinding.bind(moreSettingOPtions)
                                                                                                                                i = R.id.movetotrashstatus
                                                                                                                                val movetotrashstatus: SaadTextView? = ViewBindingUtils.findChildView(
                                                                                                                                    R.id.movetotrashstatus, inflate
                                                                                                                                ) as SaadTextView?
                                                                                                                                if (movetotrashstatus != null) {
                                                                                                                                    i = R.id.movetotrashswitch
                                                                                                                                    val movetotrashswitch: SwitchCompat? = ViewBindingUtils.findChildView(
                                                                                                                                        R.id.movetotrashswitch, inflate
                                                                                                                                    ) as SwitchCompat?
                                                                                                                                    if (movetotrashswitch != null) {
                                                                                                                                        i = R.id.pinlocklayout
                                                                                                                                        val pinlocklayout: ConstraintLayout? = ViewBindingUtils.findChildView(
                                                                                                                                            R.id.pinlocklayout, inflate
                                                                                                                                        ) as ConstraintLayout?
                                                                                                                                        if (pinlocklayout != null) {
                                                                                                                                            i = R.id.pinlockstatus
                                                                                                                                            val pinlockstatus: SaadTextView? = ViewBindingUtils.findChildView(
                                                                                                                                                R.id.pinlockstatus, inflate
                                                                                                                                            ) as SaadTextView?
                                                                                                                                            if (pinlockstatus != null) {
                                                                                                                                                i = R.id.pinlockswitch
                                                                                                                                                val pinlockswitch: SwitchCompat? = ViewBindingUtils.findChildView(
                                                                                                                                                    R.id.pinlockswitch, inflate
                                                                                                                                                ) as SwitchCompat?
                                                                                                                                                if (pinlockswitch != null) {
                                                                                                                                                    i = R.id.recoveryemaillayout
                                                                                                                                                    val recoveryemaillayout: ConstraintLayout? = ViewBindingUtils.findChildView(
                                                                                                                                                        R.id.recoveryemaillayout, inflate
                                                                                                                                                    ) as ConstraintLayout?
                                                                                                                                                    if (recoveryemaillayout != null) {
                                                                                                                                                        i = R.id.recoveryemailstatus
                                                                                                                                                        val recoveryemailstatus: SaadTextView? = ViewBindingUtils.findChildView(
                                                                                                                                                            R.id.recoveryemailstatus, inflate
                                                                                                                                                        ) as SaadTextView?
                                                                                                                                                        if (recoveryemailstatus != null) {
                                                                                                                                                            i = R.id.setting_premium_buy
                                                                                                                                                            val setting_premium_buy: SaadTextView? = ViewBindingUtils.findChildView(
                                                                                                                                                                R.id.setting_premium_buy, inflate
                                                                                                                                                            ) as SaadTextView?
                                                                                                                                                            if (setting_premium_buy != null) {
                                                                                                                                                                i = R.id.settings_native_container
                                                                                                                                                                val settings_native_container: View? = ViewBindingUtils.findChildView(
                                                                                                                                                                    R.id.settings_native_container, inflate
                                                                                                                                                                )
                                                                                                                                                                if (settings_native_container != null) {
                                                                                                                                                                    // This nested binding becomes
                                                                                                                                                                    // settingsNativeContainer. onResume and
                                                                                                                                                                    // onViewCreated cast its root,
                                                                                                                                                                    // parentNativeContainer, loadingAd and
                                                                                                                                                                    // admobNativeContainer to concrete view types.
                                                                                                                                                                    val nativeContainer: NativeAdBinding =
                                                                                                                                                                        NativeAdBinding.bind(settings_native_container)
                                                                                                                                                                    i = R.id.settings_premium_container
                                                                                                                                                                    val settings_premium_container: ConstraintLayout? =
                                                                                                                                                                        ViewBindingUtils.findChildView(
                                                                                                                                                                            R.id.settings_premium_container, inflate
                                                                                                                                                                        ) as ConstraintLayout?
                                                                                                                                                                    if (settings_premium_container != null) {
                                                                                                                                                                        i = R.id.settingsback
                                                                                                                                                                        val settingsback: ImageView? =
                                                                                                                                                                            ViewBindingUtils.findChildView(
                                                                                                                                                                                R.id.settingsback, inflate
                                                                                                                                                                            ) as ImageView?
                                                                                                                                                                        if (settingsback != null) {
                                                                                                                                                                            i = R.id.textView16
                                                                                                                                                                            val textView16: View? = ViewBindingUtils.findChildView(R.id.textView16, inflate)
                                                                                                                                                                            if (textView16 != null) {
                                                                                                                                                                                i = R.id.textView17
                                                                                                                                                                                val textView17: View? = ViewBindingUtils.findChildView(R.id.textView17, inflate)
                                                                                                                                                                                if (textView17 != null) {
                                                                                                                                                                                    i = R.id.textView18
                                                                                                                                                                                    val textView18: View? = ViewBindingUtils.findChildView(R.id.textView18, inflate)
                                                                                                                                                                                    if (textView18 != null) {
                                                                                                                                                                                        i = R.id.textView19
                                                                                                                                                                                        val textView19: View? = ViewBindingUtils.findChildView(R.id.textView19, inflate)
                                                                                                                                                                                        if (textView19 != null) {
                                                                                                                                                                                            i = R.id.textView20
                                                                                                                                                                                            val textView20: View? = ViewBindingUtils.findChildView(R.id.textView20, inflate)
                                                                                                                                                                                            if (textView20 != null) {
                                                                                                                                                                                                i = R.id.textView5
                                                                                                                                                                                                val textView5: View? = ViewBindingUtils.findChildView(R.id.textView5, inflate)
                                                                                                                                                                                                if (textView5 != null) {
                                                                                                                                                                                                    i = R.id.textView7
                                                                                                                                                                                                    val textView7: View? = ViewBindingUtils.findChildView(R.id.textView7, inflate)
                                                                                                                                                                                                    if (textView7 != null) {
                                                                                                                                                                                                        i = R.id.view
                                                                                                                                                                                                        val view: View? = ViewBindingUtils.findChildView(R.id.view, inflate)
                                                                                                                                                                                                        if (view != null) {
                                                                                                                                                                                                            i = R.id.view6
                                                                                                                                                                                                            val view6: View? = ViewBindingUtils.findChildView(R.id.view6, inflate)
                                                                                                                                                                                                            if (view6 != null) {
                                                                                                                                                                                                                // The arguments are positional, so their order must
                                                                                                                                                                                                                // match SettingsBinding's parameters. The root cast
                                                                                                                                                                                                                // requires fragment_settings to have a
                                                                                                                                                                                                                // ConstraintLayout as its top view.
                                                                                                                                                                                                                binding = SettingsBinding(
                                                                                                                                                                                                                    inflate as ConstraintLayout,
                                                                                                                                                                                                                    addnewitemstatus,
                                                                                                                                                                                                                    addnewtobottomswitch,
                                                                                                                                                                                                                    fontlayout,
                                                                                                                                                                                                                    fontstatus,
                                                                                                                                                                                                                    moreSettings,
                                                                                                                                                                                                                    movetotrashstatus,
                                                                                                                                                                                                                    movetotrashswitch,
                                                                                                                                                                                                                    pinlocklayout,
                                                                                                                                                                                                                    pinlockstatus,
                                                                                                                                                                                                                    pinlockswitch,
                                                                                                                                                                                                                    recoveryemaillayout,
                                                                                                                                                                                                                    recoveryemailstatus,
                                                                                                                                                                                                                    setting_premium_buy,
                                                                                                                                                                                                                    nativeContainer,
                                                                                                                                                                                                                    settings_premium_container,
                                                                                                                                                                                                                    settingsback,
                                                                                                                                                                                                                    view,
                                                                                                                                                                                                                    view6
                                                                                                                                                                                                                )
                                                                                                                                                                                                                // Reached only when every lookup succeeded.
                                                                                                                                                                                                                // Returning here is the only way past the throw
                                                                                                                                                                                                                // below.
                                                                                                                                                                                                                return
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
                            }
                        }
                    }
                }
            }
            // If the layout lacked guideline21, i equals R.id.guideline21 here, and the message
            // ends with that id's full resource name in the package:type/entry form that
            // getResourceName returns.
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    inflate.resources.getResourceName(i)
                )
            )
        }
    }

    fun updateStatusTexts() {
        // The stored font index goes straight into fonts, so it must lie in 0 to 6, and
        // onCreateView must have filled the list first. A stored 3 shows the entry built from
        // "Felipa", while 7 or more throws IndexOutOfBoundsException.
        binding.fontstatus.text = fonts[PlaybackSupport.getFontFamily(requireContext())].name
        // The pin status needs only pincodeavailable, unlike the pin switch in onResume, which
        // also needs pincodeactivated.
        if (getBooleanPref(requireContext(), 0, "pincodeavailable", false)) {
            binding.pinlockstatus.text = getString(R.string.available)
        } else{
            binding.pinlockstatus.text = getString(R.string.not_set)
        }
        if (getBooleanPref(requireContext(), 0, "addtobottom", false)) {
            binding.addnewitemstatus.text = getString(R.string.enabled)
        } else{
            binding.addnewitemstatus.text = getString(R.string.diabled)
        }


        // With the flag set, the text is the "recoveryemail" value read directly from the
        // package-named file rather than through getBooleanPref. Without the flag the not_set
        // string is shown, even if an address is stored.
        if (getBooleanPref(requireContext(), 0, "recoveryemailavailable", false)) {
            binding.recoveryemailstatus.text = requireContext().getSharedPreferences(requireContext().packageName,0).getString("recoveryemail","")
        } else{
            binding.recoveryemailstatus.text = getString(R.string.not_set)
        }

        // Defaults to enabled when the key is missing, the same default onResume gives the trash
        // switch.
        if (getBooleanPref(requireContext(), 0, "trashenabled", true)) {
            binding.movetotrashstatus.text = getString(R.string.enabled)
        } else{
            binding.movetotrashstatus.text = getString(R.string.diabled)
        }

    }
}
