/*
 * Shows a splash screen whose progress bar advances one step per posted callback and, when the bar
 * is full or the start view is tapped, moves to language onboarding, the pin lock or home
 * depending on stored preferences. Injection happens on attach: initializeInjector builds the
 * context wrapper, and injectIfNecessary fetches the component, inflates the splash layout through
 * the host activity's inflater and builds the binding, so the binding exists before onCreateView.
 * onCreateView sizes the bar from network state and schedules the pulse animation. onResume starts
 * the tick loop and swallows back presses. onPause and onDestroyView stop callbacks, and onPause
 * saves progress so the next onResume continues from it.
 */
package srk.apps.llc.newnotepad.ui.splash

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import checks.Preconditions
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.notepad.color.note.keepnotes.onenote.R
import compat.ColorCompat
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import databinding.FragmentSplashBinding
import di.SketchInjectionFactory
import injection.ComponentHolder
import app.logging.DebugLog
import navhost.NavHostHelper
import navigation.NavigationOptions
import app.notes.list2.PreferenceUtils
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.utils.SaadTextView
import startup.AppInitializer
import views.ViewLookup

class SplashFragment : Fragment(), ComponentHolder {
    /**
     * Created once by initializeInjector and returned by getContext in place of the base context;
     * onAttach(Activity) uses it to check that a repeated attach comes from the same activity.
     */
    private var contextWrapper: FragmentContextWrapper? = null
    /**
     * Result of e_2.O on the base context, read by getContext only when the base context is null.
     */
    private var disableGetContextFix = false
    /**
     * Assigned only in injectIfNecessary during attach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSplashBinding
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()
    /**
     * Never reset, so the layout is inflated and bound once per fragment instance even though both
     * onAttach overloads call injectIfNecessary.
     */
    private var injected = false
    /**
     * Replaced in each onResume for the tick loop and emptied in onPause and onDestroyView.
     */
    private var handler: Handler? = null
    /**
     * Main-thread handler used only for the delayed pulse start; it is emptied in onDestroyView.
     */
    private val pulseHandler = Handler(Looper.getMainLooper())
    /**
     * Captured in onPause and restored in onResume; onDestroy sets it back to 0.
     */
    private var savedProgress: Int = 0
    /**
     * Number of one-step ticks before the splash leaves. Each tick waits at least 1 ms, so 12000
     * ticks take at least 12 s and 3000 ticks at least 3 s.
     */
    private var maxProgress : Int = 12000
    private var backPressCallback: OnBackPressedCallback? = null

    /**
     * Both overloads can run for a single attach; the null check in initializeInjector and the
     * injected flag make the second call do nothing.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = contextWrapper
        // Passes when no wrapper exists yet or when the wrapper belongs to this same activity;
        // otherwise the fragment was reattached to a different activity and is rejected before
        // injection.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained."
        )
        initializeInjector()
        injectIfNecessary()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeInjector()
        injectIfNecessary()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        DebugLog.log("splash frag on create view")
        DebugLog.logEvent("splash_fragment")
        // Runs only while a host activity is present. A Wi-Fi, cellular or Ethernet transport on
        // the active network counts as connected.
        activity?.let {
                val connectivityManager = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetwork
                val capabilities = activeNetwork?.let { network -> connectivityManager.getNetworkCapabilities(network) }
                val isConnected = capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                // Example: on Wi-Fi with AppInitializer.fastStart false the bar gets 12000 steps;
                // with no network, or with fastStart true, it gets 3000.
                maxProgress = if (isConnected && !AppInitializer.fastStart) 12000 else 3000
                getBinding().progressBar.max = maxProgress

        }

        MainActivity.splashFinished = false
        val typedValue = TypedValue()
        // Resolves the theme attribute mycolor1 to a color resource and uses that color for both
        // system bars.
        getContext()?.theme?.resolveAttribute(R.attr.mycolor1, typedValue, true)
        val resourceId = typedValue.resourceId
        val window = requireActivity().window
        // Translucent status is cleared and system-bar background drawing is enabled, because the
        // window applies statusBarColor and navigationBarColor only when it draws those
        // backgrounds itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ColorCompat.getColor(resources, resourceId, null)
        window.navigationBarColor = ColorCompat.getColor(resources, resourceId, null)
        // A tap skips the wait. navigateOnLaunch checks the current destination, so a tap followed
        // by the tick that fills the bar still navigates only once.
        getBinding().start.setOnClickListener{
            navigateOnLaunch()
        }

        // The pulse starts after 500 ms; if the view is destroyed first, onDestroyView removes the
        // pending start.
        pulseHandler.postDelayed({
            pulseProgressBar(getBinding().progressBar)
        }, 500)


        // Returns the root that was inflated during attach; the inflater passed in is not used.
        return getBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        savedProgress = 0
    }
    override fun onDestroyView() {
        super.onDestroyView()
        DebugLog.log("splash frag on destroy view")
        // Unregisters the back blocker and drops the pending tick and pulse, so neither navigates
        // nor animates after the view is gone.
        backPressCallback?.apply {
            isEnabled = false
            remove()
        }
        handler?.removeCallbacksAndMessages(null) // clean all pending callbacks
        pulseHandler.removeCallbacksAndMessages(null)

    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // Clones the inflater with a FragmentContextWrapper so that views inflated through it get
        // a context tied to this fragment.
        var layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(
            FragmentContextWrapper(
                layoutInflater,
                this
            )
        );
    }

    override fun onPause() {
        super.onPause()
        // Stops ticking before reading progress, so the saved value is the last step reached. The
        // back callback is removed here and a new one is added in onResume.
        handler?.removeCallbacksAndMessages(null)
        savedProgress = getBinding().progressBar.progress
        backPressCallback?.apply {
            isEnabled = false
            remove()
        }

    }
    override fun onResume() {
        super.onResume()
        // Set on every resume, so navigateOnLaunch can route to the pin lock again whenever the
        // pin code preference is on.
        MainActivity.showPinLock = true

        // An enabled callback with an empty body, registered with the activity as its owner,
        // consumes back presses while the splash is resumed.
        backPressCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back press is ignored on the splash screen
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(requireActivity(), backPressCallback!!)

        // Continues from the saved value, which is 0 on the first show.
        getBinding().progressBar.progress =savedProgress

        handler = Handler(Looper.getMainLooper())
        // Advances the progress bar step by step, then leaves the splash once it is full
        lateinit var progressRunnable: Runnable
        // Declared lateinit first so the runnable can repost itself. Each run adds 1 and reposts
        // with a 1 ms delay until progress reaches maxProgress, then navigates. For example, from
        // savedProgress 2000 with maxProgress 3000, it takes 1000 more runs.
        progressRunnable = Runnable {
            val progressBar = getBinding().progressBar
            if (progressBar.progress < maxProgress) {
                progressBar.progress = progressBar.progress + 1
                // Posts through the handler field, so removing that handler's callbacks in onPause
                // ends the chain.
                handler?.postDelayed(progressRunnable, 1)
            } else {
                navigateOnLaunch()
            }
        }
        handler?.postDelayed(progressRunnable, 1)

    }

    override fun generatedComponent(): Any {
        // The unlocked check skips the lock once the manager exists; the locked check stops two
        // threads from both creating one.
        if (componentManager == null) {
            synchronized(componentManagerLock, {
                if (componentManager == null) {
                    componentManager =

                        FragmentComponentManager(this);
                }
            })
        }
        return componentManager!!.generatedComponent();
    }

    fun initializeInjector() {
        // Called on every attach and from getContext, but it builds the wrapper and reads the flag
        // only the first time.
        if (contextWrapper == null) {
            contextWrapper = FragmentContextWrapper(
                super.getContext(),
                this
            );
            disableGetContextFix = e_2.O(
                super.getContext()
            );
        }
    }

    /**
     * Casts the component to SketchInjectionFactory and inflates fragment_splash with no parent,
     * using the host's layoutInflater. The host must be a MainActivity or the cast throws.
     */
    fun injectIfNecessary() {
        if ((!injected)) {
            injected = true;
            val component = generatedComponent() as SketchInjectionFactory
            val hostActivity = component.activityComponent.activity
            // The binding is inflated with the host activity's inflater
            val view = (hostActivity as MainActivity).layoutInflater
                .inflate(R.layout.fragment_splash, null, false)
            // Checks the required children in the order guideline49, progressBar, start,
            // textView45. missingId always holds the id being checked, so the exception names the
            // first absent view; for example, if start is missing, the message names the start
            // resource.
            var missingId = R.id.guideline49
            if ((ViewLookup.findChildViewById(view, R.id.guideline49) as Guideline?) != null) {
                missingId = R.id.progressBar
                val progressBar = ViewLookup.findChildViewById(view, R.id.progressBar) as ProgressBar?
                if (progressBar != null) {
                    missingId = R.id.start
                    val start = ViewLookup.findChildViewById(view, R.id.start) as TextView?
                    if (start != null) {
                        missingId = R.id.textView45
                        if ((ViewLookup.findChildViewById(view, R.id.textView45) as SaadTextView?) != null) {
                            // Only progressBar and start go into the binding; guideline49 and
                            // textView45 are only checked for presence.
                            binding = FragmentSplashBinding(view as ConstraintLayout, progressBar, start)
                            return
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    fun navigateOnLaunch() {
        // Chooses one of three routes. Language onboarding is used when firstopen is true, which
        // is its default when unset. Otherwise the pin lock is used when pincodeactivated is on
        // and showPinLock is still set. Otherwise home is used. Each route navigates only while
        // the splash is the current destination.
        if (isAdded&& PreferenceUtils.getBooleanPreference(
                requireContext(),
                0,
                "firstopen",
                true
            )
        ) {
            val navController = NavHostHelper.findController(this)
            if (navController.currentDestination?.id == R.id.splashFragment) {
                val navOptions = NavigationOptions(false, false, R.id.splashFragment, true, false, -1, -1, -1, -1)
                navController.navigate(R.id.languageBoardingFragment, null, navOptions)
            }
        } else{
            if (isAdded && MainActivity.showPinLock && PreferenceUtils.getBooleanPreference(
                    requireContext(),
                    0,
                    "pincodeactivated",
                    false
                )) {

                // Cleared before navigating, so a later call takes the home route until onResume
                // sets the flag again.
                MainActivity.showPinLock = false
                val bundleifnot = d_2.b("fromsettings" to false)
                val navController = NavHostHelper.findController(this)
                if (navController.currentDestination?.id == R.id.splashFragment) {
                    // Unlike the other two routes, this one passes bundleifnot and no
                    // NavigationOptions.
                    navController.navigate(R.id.action_splashFragment_to_pinLockFragment, bundleifnot, null)
                }
                return

            }
        if (isAdded)
        {
            if (PreferenceUtils.getBooleanPreference(
                    requireContext(), 0, "pincodeactivated", false
                ) && MainActivity.showPinLock) {

                return

            }
            else {
                // Home route, taken when the pin code preference is off or showPinLock has already
                // been cleared.
                val navController = NavHostHelper.findController(this)
                if (navController.currentDestination?.id == R.id.splashFragment) {
                    val navOptions = NavigationOptions(false, false, R.id.splashFragment, true, false, -1, -1, -1, -1)
                    navController.navigate(R.id.action_splashFragment_to_nav_home, null, navOptions)

                }
            }
        }

        }
    }


    override fun getContext(): Context? {
        // Returns null only when the base context is null and the stored flag is false. Otherwise
        // it returns the fragment wrapper, creating it if needed, so callers see the wrapper
        // rather than the host activity.
        return if ((super.getContext() == null) && !disableGetContextFix) {
            null
        } else {
            initializeInjector()
            contextWrapper
        }
    }

    fun getBinding(): FragmentSplashBinding {
        // Throws if called before injectIfNecessary has built the binding during attach.
        return binding;
    }


    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return e_2.E(this, super.getDefaultViewModelProviderFactory())
    }



    companion object {
        /**
         * Animates the bar on both axes between its current scale and 0.95, with each 500 ms leg
         * reversing without end. The listener cancels both animators and removes itself when the
         * bar leaves the window, so the animation does not outlive the view.
         */
        fun pulseProgressBar(progressBar: ProgressBar) {
            val scaleXAnimator = ObjectAnimator.ofFloat(progressBar, "scaleX", 0.95f).apply {
                repeatMode = ObjectAnimator.REVERSE
                repeatCount = ObjectAnimator.INFINITE
                duration = 500
            }
            val scaleYAnimator = ObjectAnimator.ofFloat(progressBar, "scaleY", 0.95f).apply {
                repeatMode = ObjectAnimator.REVERSE
                repeatCount = ObjectAnimator.INFINITE
                duration = 500
            }

            scaleXAnimator.start()
            scaleYAnimator.start()
            progressBar.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    scaleXAnimator.cancel()
                    scaleYAnimator.cancel()
                    v.removeOnAttachStateChangeListener(this)
                }
            })
        }
    }
    }
