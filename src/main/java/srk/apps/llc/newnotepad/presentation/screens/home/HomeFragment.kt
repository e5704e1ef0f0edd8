/*
 * Runs the home screen of the notes app. It wires the add-note menu and the top-bar buttons, opens
 * the note or sketch editor with a bundle describing the new note, and observes the note list from
 * NoteVM. Each time the view is created it asks about notifications, seeds three default
 * categories once, and shows native and collapsible banner ads to non-premium users after the
 * first open. It also uses up the MainActivity widget flags to jump straight into an editor. State
 * is shared through SharedPreferences named after the package, through static holders such as
 * AdsHolder, NativeAdHelper and MainActivity's flags, and through the companion fields. The order
 * is onCreateView (instance, listeners, views), then onViewCreated (setup and loads), onResume
 * (back handling, update check, drawer unlock) and onPause (menu collapse, drawer lock, keyboard
 * hide).
 */
package srk.apps.llc.newnotepad.presentation.screens.home

import app.ui.DialogHelpers
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.notepad.color.note.keepnotes.onenote.R

import app.ads3.AdsHolder
import app.ads3.NativeAdHelper
import app.ads3.NativeAdListener

import app.encoding.AnalyticsLogger

import app.ads2.PremiumBannerListener

import app.notes.list2.HiltScreenFragment
import app.notes.list2.ScreenNativeAdListener

import app.home.DialogClickHandler
import app.home.DialogDismissAction
import app.home.DismissListener
import app.home.EnableNotificationAction
import app.home.EnableNotificationClick
import app.home.HomeClickAction
import app.home.HomeDataCallback
import app.home.NotificationLaterAction

import app.binding.MainBinding
import app.binding.NotificationDialogBinding

import notes.model.NoteCategories

import app.color.FontResolver
import app.billing2.hide

import app.listeners.ViewTouchListener

import app.logging.DebugLog

import app.billing2.AppConstants
import app.billing2.setThrottledClickListener

import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.MyApplication
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment
import srk.apps.llc.newnotepad.presentation.viewmodels.GetNotesbyDate
import srk.apps.llc.newnotepad.presentation.viewmodels.NoteVM

import kotlin.jvm.internal.Ref
import java.util.Locale
import app.ui.TargetClickListener

class HomeFragment : HiltScreenFragment(3) {

    /**
     * Must already be set when onCreateView runs, because that method reads it at once. Reading a
     * lateinit property before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MainBinding

    companion object {
        /**
         * Set in onCreateView to the most recent instance. It is cleared when that instance's view
         * is destroyed.
         */
        @JvmField
        var instance: HomeFragment? = null
        @JvmField
        var firstLaunchPending = true
        /**
         * Static, so it lives as long as the process rather than the fragment. The home_session
         * event is therefore logged once per process, however often the home view is rebuilt.
         */
        @JvmField
        var sessionEventPending = true

        /**
         * Builds the application-details settings intent with a "package:<this app's package>"
         * URI, so the system opens this app's own settings page. requireContext throws if the
         * fragment is not attached.
         */
        @JvmStatic
        fun openAppSettings(fragment: HomeFragment) {
            val intent =
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts(
                "package",
                fragment.requireContext().applicationContext.packageName,
                null
            )
            intent.data = uri
            fragment.startActivity(intent)
        }
    }

    /**
     * Passed as noteCategory to every editor opened from the add menu. The default equals the name
     * of the first category seeded in onViewCreated.
     */
    var noteCategory = "All Notes"

    //VIEW MODEL ACCESS
    val notesByDateViewModel: GetNotesbyDate by activityViewModels()

    /**
     * Scoped to this fragment, unlike notesByDateViewModel. That one is scoped to the activity, so
     * other screens read the same notesByDate value that onViewCreated resets.
     */
    private val noteViewModel: NoteVM by viewModels()

    //UI COMPONENTS
    lateinit var viewPager: ViewPager2

    /**
     * Created in onCreateView only when an activity is present. onDestroyView therefore checks
     * isInitialized before destroying it.
     */
    lateinit var bottomCollapsibleAdView: AdView

    //BACK PRESSED HANDLER
    lateinit var backCallback: OnBackPressedCallback

    //NAVIGATION
    private val navController by lazy {
        // Lazy, so findNavController runs on first use in onViewCreated, when the fragment is
        // attached and a NavHost can be found. Calling it at construction would throw.
        findNavController()
    }

    private val navListener by lazy {
        NavController.OnDestinationChangedListener { _, destination, _ ->
            if (destination.label == "Home") {

            }
        }
    }

    /**
     * Below API 33 there is no POST_NOTIFICATIONS runtime permission, so the method returns true
     * there. From 33 upward the result is whatever checkSelfPermission reports.
     */
    fun hasNotificationPermission(): Boolean {
        var permissionChecked = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Log.e("checkingperm", "checkPermissionForNotification")
            permissionChecked =
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
        }

        return permissionChecked
    }

    //REGISTER BACK PRESSED CALLBACK
    fun registerBackCallback() {

        // Added with viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed.
        // Back on home closes the side drawer when it is open, and otherwise shows the exit popup.
        backCallback = object : OnBackPressedCallback(true) {
            // The drawer is looked up by id in the host activity, and the safe cast yields null if
            // the id is absent or not a DrawerLayout. In that case the exit popup is shown. The
            // host must be MainActivity or the cast in the else branch throws.
            override fun handleOnBackPressed() {
                val drawer = requireActivity().findViewById<View>(R.id.drawerLayout)
                        as? androidx.drawerlayout.widget.DrawerLayout
                if (drawer != null && drawer.isDrawerOpen(androidx.core.view.GravityCompat.START)) {
                    drawer.closeDrawer(androidx.core.view.GravityCompat.START)
                } else {
                    (requireActivity() as MainActivity).showExitPopup()
                }
            }
        }
        // The callback is constructed enabled (true), so it takes the back press as soon as it is
        // added, ahead of callbacks added earlier.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback
        )

    }

    /**
     * Opens an editor for a new note of the given type: 0 blank, 1 audio, 2 image, 3 sketch, 4
     * checklist. Any other value does nothing. Every branch sends noteID -1L and navigates only
     * while the current destination is nav_home. A second tap after the first navigation has moved
     * the graph away from home is therefore ignored, rather than pushing another editor or firing
     * an action the new destination does not have.
     */
    fun navigateFromFab(noteType: Int) {
        when (noteType) {
            0 -> {
                //BLANK
                AnalyticsLogger.logEvent("home_fab_blank_clicked")
                // The blank type sends only the category and noteID. Unlike the other types it
                // sets no editMode or media flags, so the editor decides those itself.
                val args = bundleOf("noteCategory" to noteCategory, "noteID" to -1L)
                DebugLog.log(this, "notecaegoryfromHome99" + noteCategory)

                // Null before the graph is set. Its id is checked against nav_home so that
                // home_to_noteFragment is only fired from home.
                var action = findNavController().currentDestination

                if (action != null) {
                    if (action.id == R.id.nav_home) {
                        findNavController().navigate(
                            R.id.home_to_noteFragment,
                            args
                        )
                    }
                }
            }

            1 -> {
                //AUDIO
                AnalyticsLogger.logEvent("home_fab_audio_clicked")
                val args = bundleOf(
                    "noteID" to -1L,
                    "editMode" to true,
                    "checklistClicked" to false,
                    "audioClicked" to true,
                    "imageClicked" to false,
                    "noteCategory" to noteCategory
                )
                DebugLog.log(this, "notecaegoryfromHome99" + noteCategory)

                var action = findNavController().currentDestination
                if (action != null) {
                    if (action.id == R.id.nav_home) {
                        findNavController().navigate(
                            R.id.home_to_noteFragment,
                            args
                        )
                    }
                }
            }

            2 -> {
                //IMAGE
                AnalyticsLogger.logEvent("home_fab_images_clicked")
                val args = bundleOf(
                    "noteID" to -1L,
                    "editMode" to true,
                    "checklistClicked" to false,
                    "audioClicked" to false,
                    "imageClicked" to true,
                    "noteCategory" to noteCategory
                )

                var action = findNavController().currentDestination
                if (action != null) {
                    if (action.id == R.id.nav_home) {
                        findNavController().navigate(
                            R.id.home_to_noteFragment,
                            args
                        )
                    }
                }
            }

            3 -> {
                //INKING
                AnalyticsLogger.logEvent("home_fab_sketch_clicked")
                // The sketch type goes through home_to_sketch. It sends fromOutside and newSketch
                // instead of the checklist, audio and image flags the note editor receives.
                val args = bundleOf(
                    "noteID" to -1L,
                    "editMode" to true,
                    "fromOutside" to true,
                    "newSketch" to true,
                    "noteCategory" to noteCategory
                )

                var action = findNavController().currentDestination
                if (action != null) {
                    if (action.id == R.id.nav_home) {
                        findNavController().navigate(
                            R.id.home_to_sketch,
                            args
                        )
                    }
                }
            }

            4 -> {
                //CHECKLIST
                AnalyticsLogger.logEvent("home_fab_checklist_clicked")
                val args = bundleOf(
                    "noteID" to -1L,
                    "editMode" to true,
                    "checklistClicked" to true,
                    "audioClicked" to false,
                    "imageClicked" to false,
                    "noteCategory" to noteCategory
                )

                var action = findNavController().currentDestination
                if (action != null) {
                    if (action.id == R.id.nav_home) {
                        findNavController().navigate(
                            R.id.home_to_noteFragment,
                            args
                        )
                    }
                }
            }
        }

    }

    /**
     * Public entry point that logs the received type and delegates to navigateFromFab, so the same
     * nav_home guard and bundles apply.
     */
    fun handleNoteType(noteType: Int) {
        DebugLog.log(this, "receivedNoteType::" + noteType)
        navigateFromFab(noteType)
    }

    /**
     * Registered in a property initializer, so registration happens during construction.
     * registerForActivityResult requires this to happen before the fragment is created. The
     * callback only logs whether the permission was granted.
     */
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> DebugLog.log(this, "notificationPermissionResult: $granted") }

    /**
     * Receives the outcome of the immediate update flow that checkForAppUpdate starts with request
     * code 1000. It acts only while the fragment is visible, added, not detached and not being
     * removed. Any result other than RESULT_OK shows a non-cancelable dialog whose two buttons are
     * handled by DialogClickHandler with indexes 0 and 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (isVisible && isAdded && !isDetached && !isRemoving && requestCode == 1000) {
            if (resultCode != Activity.RESULT_OK) {
                val builder = AlertDialog.Builder(requireContext())
                    .setTitle(resources.getString(R.string.updaterequired))
                    .setIcon(R.drawable.ic_google_play_store)
                    .setMessage("Cool features and bug fixes are added in new version. Update is required")
                    .setCancelable(false)
                    .setPositiveButton("Ok", DialogClickHandler(this, 0))
                    .setNegativeButton("Cancel", DialogClickHandler(this, 1))
                // Because setCancelable(false) is used, back and outside taps leave the dialog up,
                // and only one of the two buttons can close it.
                val dialog = builder.create()
                dialog.show()

            }
        }
    }

    /**
     * Asynchronous: the update info arrives in the success listener, and only that path is
     * handled. The immediate flow starts only when an update is available and the IMMEDIATE type
     * is allowed. onResume calls this, so the check repeats each time home resumes.
     */
    fun checkForAppUpdate() {
        val appUpdateManager = AppUpdateManagerFactory.create(requireActivity())

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    requireActivity(),
                    1000
                )
            }
        }
    }

    /**
     * Stores this as the current instance, creates the local collapsible AdView, wires every
     * button to a HomeClickAction carrying a code, applies fonts and sizes the bottom banner.
     * Loading work is left to onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        DebugLog.log(this, "homeFragmentLifeCycle ::: onCreateView")
        instance = this
        activity?.let {
            bottomCollapsibleAdView = AdView(it)
        }
        // The codes handed to HomeClickAction here are 0–6, 9 and 10, and notesCalendar gets 7.
        // What each code does is decided by HomeClickAction, not by this class.
        binding.apply {
            // Click listeners of the add buttons and the top bar icons
            fabBlank.setThrottledClickListener(
                onClick = HomeClickAction(
                    this@HomeFragment,
                    0
                )
            )
            fabAudio.setThrottledClickListener(
                onClick = HomeClickAction(
                    this@HomeFragment,
                    1
                )
            )
            fabImage.setThrottledClickListener(
                onClick = HomeClickAction(
                    this@HomeFragment,
                    2
                )
            )
            fabSketck.setThrottledClickListener(
                onClick = HomeClickAction(
                    this@HomeFragment,
                    3
                )
            )
            fabChecklist.setThrottledClickListener(
                onClick = HomeClickAction(
                    this@HomeFragment,
                    4
                )
            )
            addCategory.setThrottledClickListener(
                onClick = HomeClickAction(
                    this@HomeFragment,
                    5
                )
            )
            openSettings.setThrottledClickListener(
                onClick = HomeClickAction(
                    this@HomeFragment,
                    6
                )
            )
            searchIcon.setThrottledClickListener(
                onClick = HomeClickAction(
                    this@HomeFragment,
                    9
                )
            )
            searchnote.setThrottledClickListener(
                onClick = HomeClickAction(
                    this@HomeFragment,
                    10
                )
            )


        }

        // The font goes on the button's label, which the menu keeps as the button's fab_label tag.
        (binding.fabChecklist.getTag(R.id.fab_label) as? TextView)?.let {
            FontResolver.applyFont(R.font.arapey, it)
        }
        binding.notesCalendar.apply {
            setThrottledClickListener(
                onClick = HomeClickAction(
                    this@HomeFragment,
                    7
                )
            )
        }
        // Run on every view creation, so returning to home always shows an empty, unfocused search
        // field, whatever was typed before.
        binding.searchnote.setText("")
        binding.searchnote.clearFocus()

        // The search field also gets a touch listener. It works alongside its click listener,
        // since touch and click listeners are separate slots on a View.
        binding.searchnote.setOnTouchListener(ViewTouchListener(this, 7))

        binding.searchIcon.setOnClickListener(
            TargetClickListener(
                this,
                18
            )
        )
        // Calculate size of bottom AdView
        val displayMetrics = Resources.getSystem().displayMetrics
        // At onCreateView time the container has not been measured yet, so its width is 0. The
        // code then falls back to the full screen width from the system display metrics.
        var adWidthPixels = binding.adViewCollapsibleBannerBottomContainer.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = displayMetrics.widthPixels.toFloat()
        }
        val density = resources.displayMetrics.density
        // Converts pixels to dp, because the adaptive banner API takes a width in dp. For example,
        // 1080 px at density 2.75 gives 392.7, which toInt truncates to 392 dp.
        val adWidth = (adWidthPixels / density).toInt()
        // Asks for an anchored adaptive banner size fitted to that dp width in the current
        // orientation. The height is chosen by the library.
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            requireContext(), adWidth
        )
        bottomCollapsibleAdView.adSize = adSize
        bottomCollapsibleAdView.adUnitId = "ca-app-pub-3940256099942544/2014213617"
        val extras = Bundle()
        extras.putString(
            "collapsible",
            "bottom"
        )
        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
        // This view sits in the same container that onViewCreated empties with
        // removeAllViewsInLayout before inserting AdsHolder.adView, for non-premium users whenever
        // no banner is loading.
        binding.adViewCollapsibleBannerBottomContainer.addView(bottomCollapsibleAdView)

        // Apply the selected font to the search field
        val fontRes = requireContext().getSharedPreferences(
            requireContext().packageName, Context.MODE_PRIVATE
        ).getInt("fontfamily", 0)
        // Maps the stored fontfamily index 0–6 to a bundled font for the search field. A missing
        // key reads as 0, giving karla, and any other number leaves the field's font unchanged.
        when (fontRes) {
            0 -> FontResolver.applyFont(R.font.karla, binding.searchnote)
            1 -> FontResolver.applyFont(R.font.acme, binding.searchnote)
            2 -> FontResolver.applyFont(R.font.arapey, binding.searchnote)
            3 -> FontResolver.applyFont(R.font.felipa, binding.searchnote)
            4 -> FontResolver.applyFont(R.font.segmono, binding.searchnote)
            5 -> FontResolver.applyFont(R.font.urbanist, binding.searchnote)
            6 -> FontResolver.applyFont(R.font.peasone, binding.searchnote)
        }

        // Return the root view
        return binding.root
    }

    /**
     * Destroys the shared AdsHolder banner and the local one. AdsHolder keeps its reference, and
     * onViewCreated replaces it with a new AdView whenever it is not loading.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        DebugLog.log(this, "homeFragmentLifeCycle::: onDestroyView")
        AdsHolder.adView?.destroy()
        if (::bottomCollapsibleAdView.isInitialized) bottomCollapsibleAdView.destroy()
        // Cleared only when it still points at this object, so a newer HomeFragment that has
        // already set instance is not wiped.
        if (instance === this) instance = null
    }

    /**
     * Clears the shared NoteFragment.attachedImages list each time home pauses. It collapses the
     * add menu so it reopens closed and locks the drawer, which onResume unlocks again.
     */
    override fun onPause() {
        super.onPause()
        NoteFragment.attachedImages.clear()
        DebugLog.log(this, "homeFragmentLifeCycle ::: onPause")
        binding.addMenu.collapse()
        activity?.let { (it as MainActivity).lockDrawer() }
        // view may already be null here, so a null window token is passed. Any exception from the
        // service lookup or the call is caught and printed, so pausing carries on.
        try {
            val imm =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                view?.windowToken,
                0
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlocks the drawer, pairing with the lock in onPause. The back callback is registered again
     * and the update check repeats on every resume.
     */
    override fun onResume() {
        super.onResume()
        DebugLog.log(this, "homeFragmentLifeCycle :::: onResume")

        registerBackCallback()

        checkForAppUpdate()

        activity?.let { (it as MainActivity).unlockDrawer() }

    }

    /**
     * Runs once per view creation. In order it handles the notification prompt, seeds categories,
     * logs the session, resets notesByDate, loads ads (not on the first open), registers back
     * handling, marks firstopen, consumes widget flags, starts observing notes, and bumps
     * run_count once per process.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent("home_screen_display ")

        val manager = NotificationManagerCompat.from(requireContext())
        // Reflects the app-level notification switch. It is consulted only in the branch below API
        // 33.
        val isGranted = manager.areNotificationsEnabled()

        // On API 33 and up, the first custom dialog is shown when POST_NOTIFICATIONS is missing.
        // Below 33, showNotificationDialog is shown when notifications are switched off. On 33 and
        // up with the permission granted but notifications turned off, neither dialog appears.
        if (Build.VERSION.SDK_INT >= 33) {
            if (!hasNotificationPermission()) {
                activity?.let { activity ->
                    val dialogBinding =
                        NotificationDialogBinding.inflateNewDialog(layoutInflater)
                    val dialog = BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme)
                    dialog.setContentView(dialogBinding.root)
                    dialog.window?.let { window ->
                        DialogHelpers.setTransparentBackground(window)
                    }
                    // Not cancelable, so back and outside taps do not close the sheet. It closes
                    // only through the allow, deny or cross actions.
                    dialog.setCancelable(false)
                    dialog.show()

                    AnalyticsLogger.logEvent("cus_notification_dialog_1_appear")

                    // Set to false when this dialog appears. Nothing in this class sets it back.
                    MainActivity.isEnabled = false
                    val notificationPermissionCount =
                        activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                            .getInt("notipercount", 0)
                    val bottomSheetBehavior = dialog.behavior

                    // Forces the sheet fully open at once instead of the collapsed peek height.
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                    DebugLog.log(this, "getNotificationPermissionCountMAIN==$notificationPermissionCount")
                    dialogBinding.allowBtn.setThrottledClickListener(
                        onClick = EnableNotificationAction(activity, dialog, Ref.IntRef().apply {
                            element = notificationPermissionCount
                        }, this@HomeFragment)
                    )
                    // Deny and cross both use NotificationLaterAction with this fragment,
                    // differing only in the index 0 or 1.
                    dialogBinding.denyBtn.setThrottledClickListener(
                        onClick = NotificationLaterAction(dialog, this, 0)
                    )
                    dialogBinding.btnCross.setThrottledClickListener(
                        onClick = NotificationLaterAction(dialog, this, 1)
                    )
                    // Uses index 1, while the below-33 dialog in showNotificationDialog uses 3, so
                    // the listener can tell the two dialogs apart.
                    dialog.setOnDismissListener(DismissListener(1))
                }
            }
        } else if (!isGranted) {
            showNotificationDialog()
        }


        DebugLog.log(this, "homeFragmentLifeCycle :::: onViewCreated")

        val categoryAdded = requireContext().getSharedPreferences(
            requireContext().packageName, Context.MODE_PRIVATE
        ).getBoolean("category", false)

        with(noteViewModel) {
            // Runs only while the "category" flag is false. The flag is written right after the
            // three saves, so later view creations skip seeding.
            if (!categoryAdded) {

                saveCategory(NoteCategories(1, "All Notes", 0))
                saveCategory(NoteCategories(2, "Home", 0))
                saveCategory(NoteCategories(3, "Work", 0))
                requireContext().apply {
                    getSharedPreferences(
                        this.packageName, Context.MODE_PRIVATE
                    ).edit().putBoolean("category", true).apply()
                }
            }
        }
        //Identify the session
        val runCount = requireActivity().getSharedPreferences(
            requireActivity().packageName, Context.MODE_PRIVATE
        ).getInt("run_count", 1)
        // run_count defaults to 1 when absent. With a stored 4, the event name starts
        // "home_session_4". The value is read before the increment at the end of this method.
        if (sessionEventPending) {
            AnalyticsLogger.logEvent("home_session_${runCount} ")
            sessionEventPending = false
        }

        // Written on each view creation. Because the view model is activity-scoped, every observer
        // of notesByDate sees "none" too.
        notesByDateViewModel.notesByDate.value = "none"

        // firstopen defaults to true and is set to false further down this method. On the very
        // first view creation the whole ad block is skipped, and it runs from the second creation
        // on.
        if (!requireContext().getSharedPreferences(
                requireContext().packageName, Context.MODE_PRIVATE
            ).getBoolean("firstopen", true)
        ) {
            // The native ad is attempted only for non-premium users while MainActivity reports a
            // network connection. Otherwise the container is hidden.
            activity?.let { activity ->
                if (!activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                        .getBoolean("IsPremiumPurchased", false) && (activity as MainActivity).isNetworkConnected()
                ) {
                    context?.let {
                        val params = binding.emptyStateBinding.adNativeContainer.layoutParams
                        params.height =  requireContext().resources.getDimensionPixelSize(R.dimen._100sdp)
                        binding.emptyStateBinding.adNativeContainer.layoutParams = params
                        // With no cached ad, it stores a ScreenNativeAdListener as
                        // nativeAdCacheBackup, shows the empty container with its loading
                        // indicator, clears old ad views and starts a load. The loaded ad goes
                        // into NativeAdHelper.defaultAd rather than straight into the layout.
                        if (NativeAdHelper.defaultAd == null) {
                            Log.d("checkNative", "onScanResultNativeAdLoaded: inside add null if ")
                            NativeAdHelper.nativeAdCacheBackup =
                                ScreenNativeAdListener(this@HomeFragment, it, 2)
                            binding.emptyStateBinding.adNativeContainer.visibility =
                                View.VISIBLE
                            binding.emptyStateBinding.loadingAd.visibility = View.VISIBLE
                            binding.emptyStateBinding.admobNativeContainer.removeAllViews()

                            // Load the home native ad unless one is already loaded or loading
                            val adUnitId = AppConstants.homeNativeId
                            // isLoading is set before the request and cleared when an ad arrives.
                            // A second view creation while a load is in flight therefore only logs
                            // and starts no duplicate request.
                            if (NativeAdHelper.defaultAd == null && !NativeAdHelper.isLoading) {
                                val screenName = "home".lowercase(Locale.ROOT)
                                Log.i(
                                    "admob_native_ad",
                                    "NativeAd: Loading " + screenName + " Native Ad with ID: " + adUnitId
                                )
                                NativeAdHelper.isLoading = true
                                val adLoader = AdLoader.Builder(it, adUnitId)
                                    .forNativeAd { nativeAd ->
                                        NativeAdHelper.defaultAd = nativeAd
                                        NativeAdHelper.isLoading = false
                                    }
                                    .withAdListener(NativeAdListener("home", adUnitId, 2))
                                    .withNativeAdOptions(
                                        NativeAdOptions.Builder().setAdChoicesPlacement(1).build()
                                    )
                                    .build()
                                adLoader.loadAd(AdRequest.Builder().build())
                            } else {
                                val screenName = "home".lowercase(Locale.ROOT)
                                Log.i(
                                    "admob_native_ad",
                                    "NativeAd: Native ad " + screenName + " is already loaded or loading"
                                )
                            }

                        } else {
                            Log.d("checkNative", "onScanResultNativeAdLoaded: inside else ")
                            // A cached ad is used only while the fragment is not hidden. Afterwards
                            // it is set to null so the same ad is never populated twice. When
                            // hidden it stays cached.
                            if (isAdded && !isHidden) {
                                val params = binding.emptyStateBinding.adNativeContainer.layoutParams
                                params.height =  requireContext().resources.getDimensionPixelSize(R.dimen._100sdp)
                                binding.emptyStateBinding.adNativeContainer.layoutParams = params
                                binding.emptyStateBinding.adNativeContainer.visibility =
                                    View.VISIBLE
                                Log.d("checkNative", "onScanResultNativeAdLoaded: inside populate else ")
                                NativeAdHelper.populateNativeAd(
                                    nativeAd = NativeAdHelper.defaultAd,
                                    context = it,
                                    nativeAdLayout = binding.emptyStateBinding.adNativeContainer,
                                    admobNativeContainer = binding.emptyStateBinding.admobNativeContainer,
                                    cornerRadius = 120,
                                    screenName = "home"
                                )
                                NativeAdHelper.defaultAd = null
                            }else{
                                Log.d("checkNative", "onScanResultNativeAdLoaded: inside populate else not visible ")
                            }
                        }
                    }

                } else {
                    // Premium users and offline sessions get no native ad, so the space is removed
                    // with GONE rather than left blank.
                    binding.emptyStateBinding.adNativeContainer.visibility = View.GONE
                }
            }
            activity?.let {

                // The collapsible bottom banner is requested for any non-premium user, with no
                // network check, unlike the native ad above.
                if (!it.getSharedPreferences(it.packageName, Context.MODE_PRIVATE)
                        .getBoolean("IsPremiumPurchased", false)
                ) {
                    // Collapsible banner at the bottom, loaded unless one is still loading
                    val bannerAdUnitId = it.resources.getString(R.string.collapsible_banner_id)
                    val adContainer = binding.adViewCollapsibleBannerBottomContainer
                    val loadingText = binding.textViewAdLoading
                    val currentAdView = AdsHolder.adView
                    // A new banner is built when none is held or the held one is not loading. A
                    // banner still loading from an earlier view is left as it is.
                    if (currentAdView == null || !currentAdView.isLoading) {
                        AdsHolder.adView = AdView(it)
                        val bannerDisplayMetrics = Resources.getSystem().displayMetrics
                        // Uses the same width fallback as onCreateView: an unmeasured container
                        // reads 0, so the screen width is used and then divided by density to get
                        // dp.
                        var bannerWidthPixels = adContainer.width.toFloat()
                        if (bannerWidthPixels == 0f) {
                            bannerWidthPixels = bannerDisplayMetrics.widthPixels.toFloat()
                        }
                        val bannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                            it,
                            (bannerWidthPixels / it.resources.displayMetrics.density).toInt()
                        )
                        AdsHolder.adView?.adSize = bannerAdSize
                        AdsHolder.adView?.adUnitId = bannerAdUnitId
                        // Empties the container, including the AdView added in onCreateView,
                        // before inserting the fresh AdsHolder banner.
                        adContainer.removeAllViewsInLayout()
                        adContainer.addView(AdsHolder.adView)
                        val bannerExtras = Bundle()
                        bannerExtras.putString("collapsible", "bottom")
                        // The request is kept in AdsHolder alongside the view. The "collapsible"
                        // extra set to "bottom" is passed to the AdMob adapter as network extras.
                        AdsHolder.adRequest = AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter::class.java, bannerExtras).build()
                        DebugLog.logInfo("AdsHolder", "load ad called with id = " + bannerAdUnitId)
                        AdsHolder.adRequest?.let { request ->
                            AdsHolder.adView?.loadAd(request)
                        }
                        // The loading label is made visible here. PremiumBannerListener is given
                        // the container, ad unit id and label to react to the load outcome.
                        loadingText.visibility = View.VISIBLE
                        AdsHolder.adView?.adListener =
                            PremiumBannerListener(adContainer, bannerAdUnitId, loadingText)
                    }
                } else {
                    // Premium users get neither the banner container nor the loading label.
                    val contentFrame = binding.adViewCollapsibleBannerBottomContainer
                    contentFrame.hide()
                    val titleText = binding.textViewAdLoading
                    titleText.hide()
                }
            }
        }
        registerBackCallback()

        // Written after the ad block reads it, which is why ads appear only from the second view
        // creation onward.
        requireContext().apply {
            getSharedPreferences(
                this.packageName, Context.MODE_PRIVATE
            ).edit().putBoolean("firstopen", false).apply()
        }

        // Each widget flag opens its editor only while the current destination is nav_home.
        // navigate changes currentDestination at once, so if several flags are set only the first
        // in the order gallery, sketch, blank, audio, checklist takes effect. Widget bundles carry
        // no noteCategory.
        if (MainActivity.widgetGallery) {
            val bundle = bundleOf(
                "noteID" to -1L,
                "editMode" to true,
                "checklistClicked" to false,
                "audioClicked" to false,
                "imageClicked" to true
            )
            var action = findNavController().currentDestination
            if (action != null) {
                if (action.id == R.id.nav_home) {
                    findNavController().navigate(
                        R.id.home_to_noteFragment,
                        bundle
                    )
                }
            }
        }
        if (MainActivity.widgetSketch) {
            val bundle = bundleOf(
                "noteID" to -1L,
                "editMode" to true,
                "fromOutside" to true,
                "newSketch" to true
            )
            var action = findNavController().currentDestination
            if (action != null) {
                if (action.id == R.id.nav_home) {
                    findNavController().navigate(
                        R.id.home_to_sketch,
                        bundle
                    )
                }
            }
        }

        if (MainActivity.widgetBlank) {
            var action = findNavController().currentDestination
            if (action != null) {
                if (action.id == R.id.nav_home) {
                    // The blank widget passes no arguments at all, unlike the blank add-menu
                    // button, which sends noteCategory and noteID.
                    findNavController().navigate(R.id.home_to_noteFragment, null)
                }
            }
        }

        if (MainActivity.widgetAudio) {
            val bundle = bundleOf(
                "noteID" to -1L,
                "editMode" to true,
                "checklistClicked" to false,
                "audioClicked" to true,
                "imageClicked" to false
            )
            var action = findNavController().currentDestination
            if (action != null) {
                if (action.id == R.id.nav_home) {
                    findNavController().navigate(
                        R.id.home_to_noteFragment,
                        bundle
                    )
                }
            }
        }

        if (MainActivity.widgetChecklist) {
            val bundle = bundleOf(
                "noteID" to -1L,
                "editMode" to true,
                "checklistClicked" to true,
                "audioClicked" to false,
                "imageClicked" to false
            )
            var action = findNavController().currentDestination
            if (action != null) {
                if (action.id == R.id.nav_home) {
                    findNavController().navigate(
                        R.id.home_to_noteFragment,
                        bundle
                    )
                }
            }
        }
        // Home's view is made again on each return to it: each flag opens its screen once per start.
        MainActivity.widgetGallery = false
        MainActivity.widgetSketch = false
        MainActivity.widgetBlank = false
        MainActivity.widgetAudio = false
        MainActivity.widgetChecklist = false
        //NAVIGATION
        navController.addOnDestinationChangedListener(navListener)


        DebugLog.log(this, "fetchingDataCheck ::: Before fetching data")

        // Categories are requested before the observer is attached. The observer is bound to
        // viewLifecycleOwner, so it is removed when this view is destroyed and added again on the
        // next creation.
        noteViewModel.loadCategories()

        noteViewModel.notesLive.observe(
            viewLifecycleOwner,
            Observer(HomeDataCallback(this, 0))
        )

        // The first home view creation that finds themeMode at -1 sets it to 2, so run_count rises
        // once until themeMode is -1 again. For example, a stored 3 becomes 4, and a missing key
        // (read as 1) becomes 2.
        if (MyApplication.themeMode == -1) {
            MyApplication.themeMode = 2
            requireContext().apply {
                val runCount = getSharedPreferences(
                    packageName,
                    Context.MODE_PRIVATE
                ).getInt("run_count", 1) + 1

                getSharedPreferences(packageName, Context.MODE_PRIVATE).edit()
                    .putInt("run_count", runCount).apply()
            }
        }

    }

    /**
     * The notification prompt for devices below API 33 whose notifications are switched off. It
     * uses the deny-dialog layout, EnableNotificationClick for allow, and DialogDismissAction for
     * deny and cross. Like the other prompt it is non-cancelable, fully expanded, and sets
     * MainActivity.isEnabled to false.
     */
    fun showNotificationDialog() {

        activity?.let { activity ->
            val dialogBinding = NotificationDialogBinding.inflateDenyDialog(layoutInflater)
            val dialog = BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme)
            dialog.setContentView(dialogBinding.root)
            dialog.window?.let { window ->
                DialogHelpers.setTransparentBackground(window)
            }
            dialog.setCancelable(false)
            dialog.show()

            AnalyticsLogger.logEvent("cus_notification_dialog_2_appear")

            MainActivity.isEnabled = false

            val notificationPermissionCount =
                activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
                    .getInt("notipercount", 0)
            val bottomSheetBehavior = dialog.behavior
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

            dialogBinding.allowBtn.setThrottledClickListener(
                onClick = EnableNotificationClick(
                    activity,
                    dialog,
                    Ref.IntRef().apply {
                        element = notificationPermissionCount
                    },
                    this@HomeFragment
                )
            )
            dialogBinding.denyBtn.setThrottledClickListener(
                onClick = DialogDismissAction(dialog, 0)
            )
            dialogBinding.btnCross.setThrottledClickListener(
                onClick = DialogDismissAction(dialog, 1)
            )
            // Index 3 separates dismissals of this dialog from the API 33 dialog in onViewCreated,
            // which uses 1.
            dialog.setOnDismissListener(DismissListener(3))
        }
    }


}
