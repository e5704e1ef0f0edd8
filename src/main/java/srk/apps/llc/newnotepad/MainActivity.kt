/*
 * Hosts the app's drawer-based main screen. onCreate builds the layout bindings by hand, wires up
 * the navigation host, push, billing and ad SDKs, and copies launch flags from the intent into
 * companion fields. attachBaseContext runs before onCreate and swaps in a context that carries the
 * saved language. The exit dialog and its binding are created in onCreate, then used by
 * showExitPopup and dismissed in onPause. Companion state outlives each instance: onDestroy resets
 * alarmId and isFirstLaunch, and through userExit it decides whether the next onCreate reads the
 * alarm and note ids.
 */
package srk.apps.llc.newnotepad

import app.ads.NativeAdBinding
import app.encoding.AnalyticsLogger
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import app.ads3.NativeAdHelper
import app.billing2.AppConstants
import app.home.AppQuitListener
import app.home.NativeAdEventHandler
import app.billing2.BillingManager
import app.viewbinding.ViewBindingUtils
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import app.binding.ExitPopupBinding
import com.notepad.color.note.keepnotes.onenote.R
import app.hilt.context.InAppMessageClickListener
import app.hilt.context.InjectableActivity
import app.hilt.context.NotificationClickListener
import app.hilt.context.PermissionDeniedCallback
import app.bridge.ActivityMainBinding
import app.integration.handlers.InsetsAdsPurchaseHandler
import layouts.AppMainBarBinding
import app.logging.DebugLog
import permissions.ViewUtils
import app.push.OneSignalProvider
import java.util.Locale
import java.util.UUID
import kotlin.jvm.internal.Ref

class MainActivity : InjectableActivity() {
    /**
     * Assigned near the end of the layout building in onCreate. The drawer methods check
     * isInitialized, so calling them earlier does nothing instead of throwing.
     */
    lateinit var binding: ActivityMainBinding


    /**
     * Created in onCreate before super.onCreate, together with exitPopUp, so both exist before any
     * fragment restored by super.onCreate could reach showExitPopup.
     */
    lateinit var bindingExitPopup: ExitPopupBinding
    private lateinit var exitPopUp: android.app.AlertDialog


    /**
     * Returns false when there is no active network or its capabilities are null. Otherwise it
     * returns true only for Wi-Fi, cellular or Ethernet transport, so a network with only another
     * transport (for example Bluetooth) counts as disconnected. It does not check that the network
     * actually reaches the internet.
     */
    fun isNetworkConnected(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(network) ?: return false
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }

    fun lockDrawer() {
        if (::binding.isInitialized) {
            (binding.drawerLayout as DrawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }

    /**
     * Home's back: shows the exit popup, then asks for its native ad ("exit_ad"; a premium user
     * gets none); its two buttons quit.
     */
    fun showExitPopup() {
        // Fresh AppQuitListener instances are attached on every call, so each new listener
        // replaces the previous one. They differ only in the second argument, 0 for exitBtn and 1
        // for quitBtn.
        bindingExitPopup.exitBtn.setOnClickListener(AppQuitListener(exitPopUp, 0))
        bindingExitPopup.quitBtn.setOnClickListener(AppQuitListener(exitPopUp, 1))
        exitPopUp.show()
        // Premium status is read on every call from the preferences file named after the package.
        // A purchase recorded there therefore hides the ad the next time the popup opens.
        if (getSharedPreferences(packageName, Context.MODE_PRIVATE).getBoolean("IsPremiumPurchased", false)) {
            bindingExitPopup.exitNativeContainer.parentNativeContainer.visibility = View.GONE
        } else {
            // The handler is stored in the static pendingCallback before the load starts, so it is
            // already in place when loadExitAd reports back.
            NativeAdHelper.pendingCallback = NativeAdEventHandler(bindingExitPopup, exitPopUp, this, 0)
            NativeAdHelper.loadExitAd(this, AppConstants.homeNativeId)
        }
    }

    fun unlockDrawer() {
        if (::binding.isInitialized) {
            (binding.drawerLayout as DrawerLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
    }

    /**
     * Called by ViewTouchListener when the home search field or the search list is touched; the
     * recovered code gives it nothing to do here.
     */
    fun onContentTouched() {
    }

    /** Called by PermissionDeniedCallback once the refusal has been shown. */
    fun onPermissionDenied() {
        DebugLog.log(this, "media permissions denied")
    }

    /**
     * For requestCode 2296 on Android 11+, the storage-manager status is queried. The result is
     * not stored or acted on.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 2296 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set first because the companion's lateinit firebaseAnalytics throws if it is read before
        // any onCreate has run.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        DebugLog.log(this, "MainActivityLifeCycle::: onCreate")
        DebugLog.log(this, "darkModeLog :::false")
        bindingExitPopup = ExitPopupBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(this)
        exitPopUp = builder.setView(bindingExitPopup.root).create()
        super.onCreate(savedInstanceState)

        // Inflate and bind the main layout; a missing view fails with its resource name
        val rootView = layoutInflater.inflate(R.layout.activity_main, null, false)
        // Each lookup below throws a NullPointerException naming the missing resource. A layout
        // without one of these ids therefore fails at startup, not later at first use.
        val appOpenBackground = ViewBindingUtils.findChildViewById(R.id.app_open_background, rootView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.app_open_background)
            )
        val appMainBar = ViewBindingUtils.findChildViewById(R.id.appmainbar, rootView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.appmainbar)
            )
        val appBarBackground = ViewBindingUtils.findChildViewById(R.id.app_open_background, appMainBar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + appMainBar.resources.getResourceName(R.id.app_open_background)
            )
        val appBarLayout = appMainBar as ConstraintLayout
        val nativeContainer = ViewBindingUtils.findChildViewById(R.id.native_container, appMainBar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + appMainBar.resources.getResourceName(R.id.native_container)
            )
        // The `as ConstraintLayout?` cast keeps a null result null so the elvis can throw. A view
        // of another type throws ClassCastException instead.
        val adContainer = ViewBindingUtils.findChildViewById(R.id.ad_container, nativeContainer) as ConstraintLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + nativeContainer.resources.getResourceName(R.id.ad_container)
            )
        val adShimmer = ViewBindingUtils.findChildViewById(R.id.ad_shimmer, nativeContainer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + nativeContainer.resources.getResourceName(R.id.ad_shimmer)
            )
        val admobNativeContainer =
            ViewBindingUtils.findChildViewById(R.id.admob_native_container, nativeContainer) as FrameLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                            nativeContainer.resources.getResourceName(R.id.admob_native_container)
                )
        val closeAd = ViewBindingUtils.findChildViewById(R.id.close_ad, nativeContainer) as ImageFilterView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + nativeContainer.resources.getResourceName(R.id.close_ad)
            )
        val nativeContainerLayout = nativeContainer as ConstraintLayout
        // closeAd and the container views are wrapped into NativeAdBinding here.
        // nativeContainerLayout is passed twice, as the root and as the container.
        val nativeAdBinding = NativeAdBinding(
            nativeContainerLayout,
            adContainer,
            adShimmer,
            admobNativeContainer,
            closeAd,
            nativeContainerLayout
        )
        val navHostContainer =
            ViewBindingUtils.findChildViewById(R.id.nav_host_fragment, appMainBar) as FragmentContainerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + appMainBar.resources.getResourceName(R.id.nav_host_fragment)
                )
        val appMainBarBinding =
            AppMainBarBinding(appBarLayout, appBarBackground, appBarLayout, nativeAdBinding, navHostContainer, 12)
        val drawerLayout = rootView as DrawerLayout
        binding = ActivityMainBinding(drawerLayout, appOpenBackground, appMainBarBinding, drawerLayout)
        // setContentView must come before findFragmentById: the NavHostFragment declared in the
        // layout exists only after inflation, and the cast would throw on null.
        setContentView(binding.root as DrawerLayout)

        // Zero for both animations turns off the transition animation for this activity's entry.
        overridePendingTransition(0, 0)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController



        val sdkInt = Build.VERSION.SDK_INT
        // Only API 35 and above get edge-to-edge drawing and the insets listener. Older versions
        // keep the default system bar layout.
        if (sdkInt >= 35) {
            // Draw behind transparent status and navigation bars
            enableEdgeToEdge()


            ViewCompat.setOnApplyWindowInsetsListener(
                findViewById<View>(R.id.appmainbar),
                InsetsAdsPurchaseHandler(17)
            )

        }

        // Initialize One Signal On New Session Login
        val sharedPreferences = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        // The value defaults to 1, so the first run of a fresh preferences file logs in with a new
        // random UUID and then stores 2. Later launches skip the login, so each install logs in
        // once.
        if (sharedPreferences?.getInt("session_for_signal", 1) == 1) {
            val remoteAppId = UUID.randomUUID().toString()
            OneSignalProvider.getServices().login(remoteAppId)
            sharedPreferences?.edit()?.putInt("session_for_signal", 2)?.apply()
        }


        // Handling notification click listener
        OneSignalProvider.getServices().getNotifications()
            .addClickListener(NotificationClickListener());
        // Handling In App Message Listener
        OneSignalProvider.getServices().getInAppMessages()
            .addClickListener(InAppMessageClickListener());
        // A failure while setting up billing is only printed. Startup continues, and ads are still
        // initialized.
        try {
            BillingManager.setUpConnection(applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MobileAds.initialize(applicationContext)


        // Each flag defaults to false when the extra is absent, as with a normal launcher start.
        widgetGallery = intent.getBooleanExtra("widget_gallery", false)
        widgetSketch = intent.getBooleanExtra("widget_sketch", false)
        widgetBlank = intent.getBooleanExtra("widget_blank", false)
        widgetAudio = intent.getBooleanExtra("widget_audio", false)
        widgetChecklist = intent.getBooleanExtra("widget_checklist", false)
        // Removing Extras from the Intent
        intent.removeExtra("widget_gallery")
        intent.removeExtra("widget_sketch")
        intent.removeExtra("widget_blank")
        intent.removeExtra("widget_audio")
        intent.removeExtra("widget_checklist")



        // canReadExtras comes from the previous onDestroy. After a user exit, userExit was true,
        // so the ids are forced to -1 even if the intent still carries them.
        if (canReadExtras) {
            alarmId = intent.getLongExtra("alarmId", -1)
            widgetNoteId = intent.getLongExtra("widget_note_id", -1)
        } else {
            alarmId = -1
            widgetNoteId = -1
        }
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A widget or reminder tap while the activity runs: its extras are read the way onCreate
        // reads them, so the screens are built again from this intent.
        setIntent(intent)
        // recreate() runs onDestroy first, which resets alarmId to -1 and sets canReadExtras from
        // userExit. The new onCreate then reads the extras of the intent stored by setIntent.
        recreate()
    }

    override fun onDestroy() {
        AnalyticsLogger.log("main activity on destroy")
        DebugLog.log(this, "MainActivityLifeCycle::: onDestroy")
        // The companion resets happen after super.onDestroy. userExit is copied into canReadExtras
        // and then cleared, so it affects only the next creation.
        super.onDestroy()
        canReadExtras = !userExit
        userExit = false
        alarmId = -1
        isFirstLaunch = true
    }

    override fun onPause() {
        super.onPause()
        DebugLog.log(this, "MainActivityLifeCycle::: onPause")
        // The dialog is closed whenever the activity leaves the foreground, so it is never left
        // showing over a paused activity.
        exitPopUp.dismiss()
    }

    override fun onResume() {
        DebugLog.log(this, "MainActivityLifeCycle::: onResume")
        super.onResume()
    }

    /**
     * On API 33+ the missing ones of the three permissions are asked for together in one request
     * with code 123450; the flag is set only when a permission is already granted.
     */
    fun requestMediaPermissions() {
        val storagePermissions = AppConstants.storagePermissions
        // The BooleanRef is a mutable box. The same instance is handed to PermissionDeniedCallback
        // below API 33, so the callback and this method share one flag.
        val permissionGranted = Ref.BooleanRef()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val imagesPermission = android.Manifest.permission.READ_MEDIA_IMAGES
            val missingPermissions = ArrayList<String>()
            if (ContextCompat.checkSelfPermission(
                    this,
                    imagesPermission
                ) == android.content.pm.PackageManager.PERMISSION_GRANTED
            ) {
                permissionGranted.element = true
            } else {
                missingPermissions.add(imagesPermission)
            }
            val cameraPermission = android.Manifest.permission.CAMERA
            if (ContextCompat.checkSelfPermission(
                    this,
                    cameraPermission
                ) == android.content.pm.PackageManager.PERMISSION_GRANTED
            ) {
                permissionGranted.element = true
            } else {
                missingPermissions.add(cameraPermission)
            }
            val audioPermission = android.Manifest.permission.RECORD_AUDIO
            if (ContextCompat.checkSelfPermission(
                    this,
                    audioPermission
                ) == android.content.pm.PackageManager.PERMISSION_GRANTED
            ) {
                permissionGranted.element = true
            } else {
                missingPermissions.add(audioPermission)
            }
            // Example: images granted, camera and audio not. The request carries [CAMERA,
            // RECORD_AUDIO] and the flag is true. When all three are already granted, no request
            // is made.
            if (missingPermissions.isNotEmpty()) {
                requestPermissions(missingPermissions.toTypedArray(), 123450)
            }
        } else {
            // Below API 33 the storage permission list from AppConstants is requested through
            // ViewUtils. The callback is given this activity so it can reach onPermissionDenied.
            ViewUtils.requestPermissions(
                this,
                storagePermissions,
                null,
                PermissionDeniedCallback(permissionGranted, this@MainActivity)
            )
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        var base: Context? = null
        // When newBase is null, base stays null, and that null is what super.attachBaseContext
        // receives.
        newBase?.let { context: Context ->
            val lang = context.resources.getStringArray(R.array.language_code)
            val pref = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            val currentLang = pref.getString("current_language", "en") ?: "en"

            // A stored code that is empty or not in language_code is replaced. The device language
            // is used if the array contains it, otherwise lang[0]. Example: stored "xx" with
            // device "de" listed gives "de". With an empty array, lang[0] throws.
            if (currentLang.isEmpty() || !lang.contains(currentLang)) {
                var selectedLanguage: String? = null
                val deviceLang = Locale.getDefault().language
                val table = lang.let { list: Array<String> ->
                    list.asSequence()
                }
                Log.i("checkLang", "onAttach:${deviceLang}")
                for (l in table) {
                    if (l == deviceLang) {
                        selectedLanguage = l
                        break
                    }
                }
                context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
                    .putString("current_language", selectedLanguage ?: lang[0]).apply()
            }
            // Re-read after the possible write above. Region suffixes "-CN" and "-TW" are
            // stripped, and "jw" becomes "jv". For example, "zh-TW" yields "zh".
            val currentLangFinal = (pref.getString("current_language", "en") ?: "en")
                .replace("-CN", "", false)
                .replace("-TW", "", false)
                .replace("jw", "jv", false)
                .ifEmpty { "en" }

            val locale: Locale =
                if (currentLangFinal == "system") {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Resources.getSystem().configuration.locales[0]
                    } else {
                        Resources.getSystem().configuration.locale
                    }
                } else {
                    Locale(currentLangFinal)
                }
            // Setting the JVM default too makes later Locale.getDefault() calls in the process
            // match the chosen language.
            Locale.setDefault(locale)
            base =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On API 24+ a new configuration context is returned. Below that, the existing
                    // resources are updated in place and the original context is passed on.
                    val configuration = context.resources.configuration
                    configuration.setLocale(locale)
                    configuration.setLayoutDirection(locale)
                    context.createConfigurationContext(configuration)
                } else {
                    val resources = context.resources
                    val configuration = resources.configuration
                    configuration.locale = locale
                    configuration.setLayoutDirection(locale)
                    resources.updateConfiguration(configuration, resources.displayMetrics)
                    context
                }
        }
        super.attachBaseContext(base)
    }

    companion object {
        @JvmField
        var widgetChecklist: Boolean = false
        lateinit var firebaseAnalytics: FirebaseAnalytics
        @JvmField
        var widgetNoteId: Long = -1

        @JvmField
        var userExit: Boolean = false

        @JvmField
        var widgetGallery: Boolean = false

        @JvmField
        var widgetSketch: Boolean = false

        @JvmField
        var widgetBlank: Boolean = false

        @JvmField
        var widgetAudio: Boolean = false

        /**
         * Reset to true by every onDestroy.
         */
        @JvmField
        var isFirstLaunch: Boolean = true

        /**
         * -1 means no alarm. It is reset by onDestroy and re-read by onCreate only when
         * canReadExtras allows it.
         */
        var alarmId: Long = -1
        var canReadExtras = true
        @JvmField
        var isEnabled = true
    }
}
