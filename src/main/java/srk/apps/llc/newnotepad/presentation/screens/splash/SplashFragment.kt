/*
 * Runs the app's splash screen. It hides or loads a banner ad depending on the premium flag and
 * connectivity, sets the progress bar's maximum, and tints the system bars. When online, it
 * gathers consent before loading the splash interstitial and starting the tick task; when offline,
 * it skips consent. The tick loop runs on a main-thread handler, stops in onPause (which saves the
 * bar's progress) and is recreated in onResume once wasPaused is true. onViewCreated updates
 * launch, session and day counters in SharedPreferences for analytics, and navigateNext chooses
 * the screen that follows.
 */
package srk.apps.llc.newnotepad.presentation.screens.splash

import app.notes.list2.PreferenceUtils

import app.encoding.AnalyticsLogger

import app.ads3.InterstitialAds
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.notes.list2.HiltScreenFragment
import app.language.BackPressCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.notepad.color.note.keepnotes.onenote.R
import consent.ConsentManager
import app.billing2.AppConstants
import app.binding.SplashBinding
import app.logging.DebugLog
import androidx.navigation.NavOptions
import srk.apps.llc.newnotepad.MainActivity
import app.billing2.ViewUtils
import app.click.DispatchingClickListener
import app.splash.entry.SplashProgressTask
import java.util.Calendar
import java.util.Date

/**
 * Lifecycle order matters here: onCreateView starts ad loading and consent, onViewCreated updates
 * counters, onResume builds the tick task, and onPause and onDestroyView clear pending handler
 * messages.
 */
class SplashFragment : HiltScreenFragment(10) {
    /**
     * Despite its name, this is set true only when consent gathering finishes (online) or straight
     * away in onCreateView (offline); onResume posts the tick task only when it is true.
     */
    var wasPaused = false
    /**
     * Created in onCreateView and carries the tick task; onPause and onDestroyView remove every
     * message on it.
     */
    var handler: Handler? = null
    /**
     * Holds only the delayed animateBar post, so onDestroyView can cancel it if the view goes away
     * first.
     */
    private val pulseHandler = Handler(Looper.getMainLooper())
    /**
     * Bar position saved in onPause, written back to the bar in onResume, and reset to 0 in
     * onDestroy.
     */
    var progress: Int = 0
    /**
     * Run number read before this launch's increment, so 1 means the first recorded run.
     */
    var count = 0
    /**
     * Holds only the most recently registered callback; onPause and onDestroyView disable and
     * remove it.
     */
    lateinit var callback: BackPressCallback
    companion object {
        var splashRunning = true  // Set when a view is created, cleared when it is destroyed; lets the splash interstitial show right after launch
        /**
         * Scale pulses between 1 and 0.95, reversing every 500 ms until the bar leaves the window.
         * It starts 500 ms after the view is created.
         */
        fun animateBar(customProgress: ProgressBar) {
            // With a single value, ofFloat animates from the property's current value, normally 1,
            // to 0.95.
            val animateX = ObjectAnimator.ofFloat(customProgress, "scaleX", 0.95f).apply {
                repeatMode = ObjectAnimator.REVERSE
                repeatCount = ObjectAnimator.INFINITE
                duration = 500 // Duration of each pulse in ms
            }

            val animateY = ObjectAnimator.ofFloat(customProgress, "scaleY", 0.95f).apply {
                repeatMode = ObjectAnimator.REVERSE
                repeatCount = ObjectAnimator.INFINITE
                duration = 500
            }

            // Start both animations
            animateX.start()
            animateY.start()
            // Cancelling on detach stops both infinite animators once the bar leaves the window;
            // the listener then removes itself, so it acts once.
            customProgress.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    animateX.cancel()
                    animateY.cancel()
                    v.removeOnAttachStateChangeListener(this)
                }
            })
        }

        /**
         * Called three times in onCreateView, so the banner, delay and consent decisions can
         * disagree if connectivity changes between calls.
         */
        fun isNetworkAvailable(activity: FragmentActivity): Boolean {
            val connectivityManager =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // No active network, as in airplane mode, or no capabilities for it, returns false.
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities =
                connectivityManager.getNetworkCapabilities(network) ?: return false

            // Only Wi-Fi, cellular and Ethernet transports count, and any other transport gives
            // false. The check looks at the transport alone, so a Wi-Fi link with no working
            // internet still returns true.
            return when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }

        }
    }

    /**
     * Log tag used only for the banner load message below.
     */
    val TAG = "rect_banner_ad"
    fun registerBackPressCallback() {
        Log.i("check_back", "handleOnBackPressed:called ")
        // Each call registers a new callback tied to viewLifecycleOwner and overwrites the field;
        // it is called from both onViewCreated and onResume, and onPause removes the one in the
        // field.
        callback = BackPressCallback(true)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )
    }
    /**
     * onCreateView overwrites this with 12000 or 3000 before onResume builds the tick task.
     */
    var splashDelay = 12000 // Default splash delay

    lateinit var binding: SplashBinding

    @SuppressLint("LocalSuppress", "SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AnalyticsLogger.logEvent("splash_screen_display")
        DebugLog.log(this, "SplashLifeCycle::: OnCreateView")
        // Premium users never get a banner. Non-premium users get a banner request only when a
        // transport is up; otherwise the ad frame, label and bottom text are hidden.
        activity?.let { safeActivity ->
            if (PreferenceUtils.getBooleanPreference(safeActivity, "context", 0, "IsPremiumPurchased", false)) {
                binding.largeAdFrame.visibility = View.GONE
                binding.adLabel.visibility = View.GONE
                binding.bottomTxt.visibility = View.GONE
            } else {
                if (isNetworkAvailable(safeActivity)) {
                    binding.adLabel.visibility = View.VISIBLE
                    binding.bottomTxt.visibility = View.VISIBLE

                    // Set the AdListener to handle success or failure
                    binding.largeAdFrame.adListener = object : AdListener() {
                        override fun onAdLoaded() {
                        }

                        override fun onAdFailedToLoad(p0: LoadAdError) {

                        }
                    }

                    // Build the AdRequest
                    val adRequest = AdRequest.Builder().build()

                    // Load the AdView with the ad request
                    binding.largeAdFrame.loadAd(adRequest)
                    Log.d(TAG, "load call goes")

                } else {
                    binding.largeAdFrame.visibility = View.GONE
                    binding.adLabel.visibility = View.GONE
                    binding.bottomTxt.visibility = View.GONE
                }
            }
            // Online users without premium get 12000 (time for the splash interstitial) and
            // everyone else gets 3000. Here the value only sets the progress bar maximum.
            splashDelay =
                if (isNetworkAvailable(safeActivity) && !PreferenceUtils.getBooleanPreference(
                       safeActivity, "context", 0, "IsPremiumPurchased", false
                    )
                ) {
                    12000
                } else {
                    3000
                }
            binding.progressBar.max = splashDelay

        }

        /*----------------------for changing  the android status bar color-------------------------*/
        MainActivity.isEnabled = false
        // Resolves the theme attribute into typedValue so the status bar takes the current theme's
        // colour resource.
        val typedValue = TypedValue()
        context?.theme?.resolveAttribute(R.attr.mycolor1, typedValue, true)
        val colorActualResource = typedValue.resourceId
        val window = requireActivity().window

        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are needed
        // for the status and navigation bar colours set below to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(colorActualResource, null)
        window.navigationBarColor = resources.getColor(R.color.black, null)

        /*-----------------------------------------------------------------------------------------*/

        activity?.let { safeActivity ->
            // Once the bar is full, the start button shows the splash interstitial and moves on.
            binding.mybtn.setOnClickListener(DispatchingClickListener(15, this, safeActivity))

            // Routed through pulseHandler rather than handler, so the tick clearing in onPause
            // does not drop the pulse start.
            pulseHandler.postDelayed({
                // Run your code here after the delay
                animateBar(binding.progressBar)
            }, 500)
        }
        // A fresh handler for each view; the consent callback, the offline branch and onResume all
        // post progressRunnable to it.
        handler = Handler(Looper.getMainLooper())
        activity?.let { safeActivity ->
            if (isNetworkAvailable(safeActivity)) {
                AnalyticsLogger.logEvent(eventName = "session_with_network_on")
                // Double-checked lookup: the shared ConsentManager is created at most once under
                // the lock, then reused by later splash views.
                val consentManager = ConsentManager.instance ?: synchronized(ConsentManager) {
                    ConsentManager.instance ?: ConsentManager(safeActivity).also { created ->
                        ConsentManager.instance = created
                    }
                }
                // Runs once consent gathering has finished, with or without an error
                val onConsentGatheringComplete: (FormError?) -> Unit = { _ ->
                    wasPaused = true
                    if (!PreferenceUtils.getBooleanPreference(safeActivity, "context", 0, "IsPremiumPurchased", false)) {
                        // Requested only for non-premium users and only after consent gathering
                        // ends; the empty trailing lambda ignores the load result.
                        InterstitialAds.loadInterstitial(
                            safeActivity,
                            AppConstants.splashInterstitialId
                        ){}
                    }
                    handler?.postDelayed(progressRunnable, 1L)
                }
                // Default debug settings set no test device or forced geography, so the request
                // behaves as a normal one.
                val params = ConsentRequestParameters.Builder()
                    .setConsentDebugSettings(
                        ConsentDebugSettings.Builder(safeActivity)
                            .build()
                    )
                    .build()

                // Success leads to the form, shown only if required, and failure goes straight to
                // the completion lambda, so both paths reach it. That lambda reads
                // progressRunnable when it runs, so if consent finishes after onResume it posts
                // the task built there.
                consentManager.consentInformation.requestConsentInfoUpdate(
                    safeActivity,
                    params,
                    {
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(safeActivity) { formError ->
                            onConsentGatheringComplete(formError)
                        }
                    },
                    { requestConsentError ->
                        onConsentGatheringComplete(requestConsentError)
                    })

            } else {
                AnalyticsLogger.logEvent(eventName = "session_with_network_off")
                ViewUtils.showProgress(binding.progressBar)
                // firstopen defaults to true, so a missing key counts as a first-time user; this
                // branch only reads it.
                val sharedPref = safeActivity.getSharedPreferences(safeActivity.packageName, Context.MODE_PRIVATE)
                val isFirstOpen = sharedPref.getBoolean("firstopen", true)
                if (isFirstOpen) {
                    AnalyticsLogger.logEvent(eventName = "first_time_user_splash")
                } else {
                    AnalyticsLogger.logEvent(eventName = "normal_user_splash")
                }


                // Setting this here lets the onResume that follows post the tick task without
                // waiting for consent.
                wasPaused = true
                activity?.let { currentActivity ->
                    if (!PreferenceUtils.getBooleanPreference(safeActivity, "context", 0, "IsPremiumPurchased", false)) {
                        InterstitialAds.loadInterstitial(
                            currentActivity,
                            AppConstants.splashInterstitialId
                        ){}
                    }
                }
                // When this runs before the first onResume, progressRunnable is still the empty
                // placeholder; the real tick task is then posted from onResume.
                handler?.postDelayed(progressRunnable, 1L)

            }

        }
        return binding.root
    }

    // Replaced with the progress loop in onResume
    var progressRunnable: Runnable = Runnable {}


    // Overriding lifecycle methods to manage splash timer and resume logic
    override fun onDestroy() {
        DebugLog.log(this, "SplashLifeCycle::: OnDestroy")
        super.onDestroy()
        // Resets the saved position and sets MainActivity.isEnabled back to true, undoing the
        // false set in onCreateView.
        progress = 0
        MainActivity.isEnabled = true
    }

    /**
     * Chooses one destination: the language picker on first open, the PIN lock when a PIN is
     * active and extras may be read, otherwise home. Each branch needs isVisible and the splash
     * still being the current destination, so a call made after navigation has left does nothing.
     */
    fun navigateNext() {

        val extras = Bundle().apply {
            putBoolean("isFromSplash", true)
        }
        // firstopen defaults to true here. With no stored value, the user goes to language
        // selection with isFromSplash set. The return happens even if the destination check fails,
        // so no later branch is tried.
        if (isVisible) {
            if (PreferenceUtils.getBooleanPreference(
                    requireContext(), "context", 0, "firstopen", true
                )
            ) {
                if (DebugLog.findNavController(this).currentDestination?.id == R.id.splashFragment) {
                    DebugLog.findNavController(this).navigate(R.id.languagesFragment, extras, null)
                }
                return
            }
        }
        if (isVisible) {
            // Clearing canReadExtras before navigating stops a later call in the same resume from
            // opening the PIN screen again.
            if (MainActivity.canReadExtras && PreferenceUtils.getBooleanPreference(requireContext(), "context", 0, "pincodeactivated", false)) {
                MainActivity.canReadExtras = false
                val bundle = bundleOf(
                    "fromsettings" to false
                )
                if (DebugLog.findNavController(this).currentDestination?.id == R.id.splashFragment) {
                    DebugLog.findNavController(this).navigate(R.id.action_splashFragment_to_pinLockFragment, bundle, null)
                }
                return
            }
        }
        if (isVisible) {
            // This condition is the negation of the one above, so every visible call that reaches
            // it goes home. Example: pincodeactivated true and canReadExtras false gives !true ||
            // !false, which is true.
            if (!PreferenceUtils.getBooleanPreference(requireContext(), "context", 0, "pincodeactivated", false) || !MainActivity.canReadExtras) {
                if (DebugLog.findNavController(this).currentDestination?.id == R.id.splashFragment) {
                    // Pops the splash screen off the back stack
                    val navDest = NavOptions.Builder().setPopUpTo(R.id.splashFragment, true).build()
                    DebugLog.findNavController(this).navigate(R.id.action_splashFragment_to_nav_home, null, navDest)
                }
            }
        }
    }
    override fun onPause() {
        super.onPause()
        DebugLog.log(this, "SplashLifeCycle::: OnPause")

        // Stops the tick loop while paused; onResume builds and posts a new task.
        handler?.removeCallbacksAndMessages(null)

        // Save the current progress.
        progress = binding.progressBar.progress

        // The isInitialized check covers a pause before any registration; removing the callback
        // here pairs with the new registration in onResume.
        if (::callback.isInitialized) {
            callback.isEnabled = false
            callback.remove()
        }
    }

    override fun onDestroyView() {
        DebugLog.log(this, "SplashLifeCycle::: OnDestroyView")
        super.onDestroyView()
        if (::callback.isInitialized) {
            callback.isEnabled = false
            callback.remove()
        }
        // Both handlers are cleared so no pending tick or pulse start runs after the view is gone.
        handler?.removeCallbacksAndMessages(null)
        pulseHandler.removeCallbacksAndMessages(null)
        // splashRunning lives in the companion and is shared by all instances. The pending ticks
        // were removed above.
        splashRunning = false
    }

    override fun onResume() {
        super.onResume()
        DebugLog.log(this, "SplashLifeCycle::: OnResume")

        // Re-armed on every resume, so navigateNext may consider the PIN screen again after the
        // app returns from the background.
        MainActivity.canReadExtras = true
        // Re-registers because onPause removed the previous callback.
        registerBackPressCallback()

        // Restore the saved progress.
        binding.progressBar.progress = progress

        // Recreate the progressRunnable: each tick fills the bar towards splashDelay, then shows
        // the splash interstitial and moves on (a first run waits for the start button).
        progressRunnable = SplashProgressTask(this, 0)

        // On the first online launch wasPaused is still false here, so the consent callback posts
        // the task instead. After that, each resume restarts the loop with the bar set back to the
        // saved value, for example 4800 of 12000.
        if (wasPaused) {
            handler?.postDelayed(progressRunnable, 1)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set again for each new view: onDestroyView cleared it for the view before, and the
        // companion outlives the fragment.
        splashRunning = true

        activity?.let {
            // Without a banner, the animation container is centred vertically.
            val isPremiumPurchased =
                PreferenceUtils.getBooleanPreference(it, "context", 0, "IsPremiumPurchased", false)
            if (isPremiumPurchased) {

                val params = binding.lottieAnimRel.layoutParams as ConstraintLayout.LayoutParams
                params.verticalBias = 0.5f // Adjust this value as needed (0.0 to 1.0)
                binding.lottieAnimRel.layoutParams = params
            }
        }

        // session_counter in the package-named file defaults to 1, so the first launch logs
        // app_open_count_1; the counter is incremented at the end of this method.
        val sesssionCount = requireContext().getSharedPreferences(requireContext().packageName, Context.MODE_PRIVATE).getInt("session_counter", 1)
        /*------------------------session count-------------------------------------------------*/
        AnalyticsLogger.logEvent("app_open_count_$sesssionCount")
        /*-----------------------run count-------------------------------------------------------*/
        /*----------------------Initialize SharedPreferences----------------------------------------------*/
        val sharedPreferences = requireActivity().getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
        /*-----------------check run count value from sharedPrefs------------------------------*/
        // run_count is read from, and written back to, this one file.
        val run_count = sharedPreferences.getInt("run_count", 1)
        // run_count defaults to 1 and is incremented only at the end of this method, so count is 1
        // on the first recorded run.
        count = run_count

        // Also registered in onResume; each call replaces the callback field.
        registerBackPressCallback()

        // Defaults to 1 and increases by one for each launch on a new calendar day.
        var dayCount = requireContext().getSharedPreferences(requireContext().packageName, Context.MODE_PRIVATE).getInt("App_Open_day_count", 1)

        /*-----------------------Date check------------------------------------------*/
        val dateMilliSeconds : Long= requireContext().getSharedPreferences(
            requireContext().packageName,
            Context.MODE_PRIVATE
        ).getLong("App_Open_date", System.currentTimeMillis())
        // Both dates are cut to midnight in the default time zone, so only the calendar day
        // matters. Example: stored 23:50 and now 00:10 the next day give different midnights, so
        // the result is true. A missing App_Open_date defaults to now and gives false, and any
        // exception also gives false.
        val dateChanged = try {
            val previous = Date(dateMilliSeconds)
            val currentDate = Date(System.currentTimeMillis())

            val previousCal = Calendar.getInstance().apply {
                time = previous
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0) // Clear milliseconds
            }

            val currentCal = Calendar.getInstance().apply {
                time = currentDate
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0) // Clear milliseconds
            }

            // Logging for debugging
            Log.d("Date Check", "previous: $previous")
            Log.d("Date Check", "currentDate: $currentDate")
            Log.d("Date Check", "Equal: ${previousCal == currentCal}")

            // Compare dates
            previousCal != currentCal
        } catch (e: Exception) {
            false
        }

        // Example: dayCount 3 becomes 4, is saved, and day_4 is logged.
        if (dateChanged) {
            dayCount++
            requireContext().getSharedPreferences(
                requireContext().packageName,
                Context.MODE_PRIVATE
            ).edit().putInt("App_Open_day_count", dayCount).apply()

            AnalyticsLogger.logEvent(eventName = "day_$dayCount")
        }


        // On the first run, day_$dayCount is logged here as well, usually day_1 because both
        // counters default to 1; if the date also changed in the same launch, the event is logged
        // by both blocks.
        if (count == 1) {
            AnalyticsLogger.logEvent(eventName = "day_$dayCount")
        }

        /*---------------------Update Current Session count------------------------------------------*/
        val sesssionCountUpdate = requireContext().getSharedPreferences(requireContext().packageName, Context.MODE_PRIVATE)
            .getInt("session_counter", 1) + 1
        // Read, increment and write with apply(), so 1 becomes 2 after the first launch; apply
        // updates the in-memory value at once and writes to disk in the background.
        requireContext().getSharedPreferences(requireContext().packageName, Context.MODE_PRIVATE)
            .edit().putInt("session_counter", sesssionCountUpdate).apply()
        /*---------------------Update Current Run count------------------------------------------*/
        val runCount = sharedPreferences.getInt("run_count", 1) + 1
        // Bumped the same way in app_preferences, so the next launch reads count above 1 and skips
        // the first-run day event.
        sharedPreferences.edit().putInt("run_count", runCount).apply()
    }

}
