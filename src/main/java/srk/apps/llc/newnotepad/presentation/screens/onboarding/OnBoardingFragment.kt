/*
 * Builds the onboarding screen, where the user picks a font and continues to home, with a native
 * ad slot underneath. onCreateView looks up every required child view by ID and packs them into
 * binding holders, throwing as soon as any is missing. onViewCreated wires the next button and
 * seven font rows and resets the stored font choice. onResume hides, loads or shows the ad
 * depending on network state and the shared cached ad, then installs a back-press callback that
 * onPause and onDestroyView disable and remove. `binding` is non-null only between onCreateView
 * and onDestroyView.
 */
package srk.apps.llc.newnotepad.presentation.screens.onboarding

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.ads3.NativeAdHolder
import app.bridge.NativeAdContainerBinding
import app.billing2.setThrottledClickListener
import app.binding.ToolOptionsBinding
import app.encoding.AnalyticsLogger
import app.language.BackPressCallback
import app.language.FontSelectAction
import app.language.NativeAdSetter
import app.viewbinding.ViewBindingUtils
import com.google.android.gms.ads.nativead.NativeAd
import com.notepad.color.note.keepnotes.onenote.R
import core.state.SharedStateHolder
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.utils.SaadTextView

class OnBoardingFragment : Fragment() {
    /**
     * Holds the views of the current view hierarchy; onResume and onViewCreated dereference it
     * with `!!`, so they must run while the view exists.
     */
    var binding: SharedStateHolder? = null
    /**
     * Replaced on every registerBackCallback call; the isInitialized checks guard against touching
     * it before the first registration.
     */
    lateinit var callback: BackPressCallback

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_on_boarding, container, false)
        // Each lookup that returns null, or a view of another type through the nullable cast,
        // throws at once, so a layout change fails here rather than later as a null view.
        val constraintLayout5 = ViewBindingUtils.findChildView(R.id.constraintLayout5, view) as ConstraintLayout?
            ?: throw missingView(view, R.id.constraintLayout5)
        // Lookups after this search inside the included font-styles layout, not the whole root.
        val fontStyles = ViewBindingUtils.findChildView(R.id.layout_font_styles, view)
            ?: throw missingView(view, R.id.layout_font_styles)
        val acmeCheck = ViewBindingUtils.findChildView(R.id.acme_check, fontStyles) as ImageView?
            ?: throw missingView(fontStyles, R.id.acme_check)
        val acmeFontCv = ViewBindingUtils.findChildView(R.id.acme_font_cv, fontStyles) as ConstraintLayout?
            ?: throw missingView(fontStyles, R.id.acme_font_cv)
        val appOpenBackground = ViewBindingUtils.findChildView(R.id.app_open_background, fontStyles)
            ?: throw missingView(fontStyles, R.id.app_open_background)
        val arapeyCheck = ViewBindingUtils.findChildView(R.id.arapey_check, fontStyles) as ImageView?
            ?: throw missingView(fontStyles, R.id.arapey_check)
        val arapeyFontCv = ViewBindingUtils.findChildView(R.id.arapey_font_cv, fontStyles) as ConstraintLayout?
            ?: throw missingView(fontStyles, R.id.arapey_font_cv)
        val felipaCheck = ViewBindingUtils.findChildView(R.id.felipa_check, fontStyles) as ImageView?
            ?: throw missingView(fontStyles, R.id.felipa_check)
        val felipaFontCv = ViewBindingUtils.findChildView(R.id.felipa_font_cv, fontStyles) as ConstraintLayout?
            ?: throw missingView(fontStyles, R.id.felipa_font_cv)
        val karlaCheck = ViewBindingUtils.findChildView(R.id.karla_check, fontStyles) as ImageView?
            ?: throw missingView(fontStyles, R.id.karla_check)
        val karlaFontCv = ViewBindingUtils.findChildView(R.id.karla_font_cv, fontStyles) as ConstraintLayout?
            ?: throw missingView(fontStyles, R.id.karla_font_cv)
        val peasoneCheck = ViewBindingUtils.findChildView(R.id.peasone_check, fontStyles) as ImageView?
            ?: throw missingView(fontStyles, R.id.peasone_check)
        val peasoneFontCv = ViewBindingUtils.findChildView(R.id.peasone_font_cv, fontStyles) as ConstraintLayout?
            ?: throw missingView(fontStyles, R.id.peasone_font_cv)
        val segmonoCheck = ViewBindingUtils.findChildView(R.id.segmono_check, fontStyles) as ImageView?
            ?: throw missingView(fontStyles, R.id.segmono_check)
        val segmonoFontCv = ViewBindingUtils.findChildView(R.id.segmono_font_cv, fontStyles) as ConstraintLayout?
            ?: throw missingView(fontStyles, R.id.segmono_font_cv)
        // The font labels are only required to be present
        ViewBindingUtils.findChildView(R.id.textView44, fontStyles) as SaadTextView?
            ?: throw missingView(fontStyles, R.id.textView44)
        ViewBindingUtils.findChildView(R.id.textView45, fontStyles) as SaadTextView?
            ?: throw missingView(fontStyles, R.id.textView45)
        ViewBindingUtils.findChildView(R.id.textView46, fontStyles) as SaadTextView?
            ?: throw missingView(fontStyles, R.id.textView46)
        ViewBindingUtils.findChildView(R.id.textView47, fontStyles) as SaadTextView?
            ?: throw missingView(fontStyles, R.id.textView47)
        ViewBindingUtils.findChildView(R.id.textView48, fontStyles) as SaadTextView?
            ?: throw missingView(fontStyles, R.id.textView48)
        ViewBindingUtils.findChildView(R.id.textView49, fontStyles) as SaadTextView?
            ?: throw missingView(fontStyles, R.id.textView49)
        ViewBindingUtils.findChildView(R.id.textView50, fontStyles) as SaadTextView?
            ?: throw missingView(fontStyles, R.id.textView50)
        val urbanistCheck = ViewBindingUtils.findChildView(R.id.urbanist_check, fontStyles) as ImageView?
            ?: throw missingView(fontStyles, R.id.urbanist_check)
        val urbanistFontCv = ViewBindingUtils.findChildView(R.id.urbanist_font_cv, fontStyles) as ConstraintLayout?
            ?: throw missingView(fontStyles, R.id.urbanist_font_cv)
        // Arguments are positional, so reordering them changes which view each field of
        // ToolOptionsBinding refers to, and with it which row onViewCreated wires to which font
        // index.
        val optionBinding = ToolOptionsBinding(
            acmeCheck, acmeFontCv, appOpenBackground,
            arapeyCheck, arapeyFontCv, felipaCheck, felipaFontCv, karlaCheck,
            karlaFontCv, peasoneCheck, peasoneFontCv, segmonoCheck, segmonoFontCv,
            urbanistCheck, urbanistFontCv
        )
        val nativeAds = ViewBindingUtils.findChildView(R.id.layout_native_ads, view)
            ?: throw missingView(view, R.id.layout_native_ads)
        val admobNativeContainer = ViewBindingUtils.findChildView(R.id.admob_native_container, nativeAds) as FrameLayout?
            ?: throw missingView(nativeAds, R.id.admob_native_container)
        val loadingAd = ViewBindingUtils.findChildView(R.id.loading_ad, nativeAds) as SaadTextView?
            ?: throw missingView(nativeAds, R.id.loading_ad)
        // Non-null cast: a root of another type throws ClassCastException. The same view is passed
        // as both the root and the parent container.
        val nativeAdsRoot = nativeAds as ConstraintLayout
        val nativeAdBinding = NativeAdContainerBinding(nativeAdsRoot, admobNativeContainer, loadingAd, nativeAdsRoot)
        val nextBtn = ViewBindingUtils.findChildView(R.id.next_btn, view) as SaadTextView?
            ?: throw missingView(view, R.id.next_btn)
        val saadTextView2 = ViewBindingUtils.findChildView(R.id.saadTextView2, view) as SaadTextView?
            ?: throw missingView(view, R.id.saadTextView2)
        val textView51 = ViewBindingUtils.findChildView(R.id.textView51, view) as SaadTextView?
            ?: throw missingView(view, R.id.textView51)
        // Arguments are positional; onResume reads `fourth` as the ad binding, and onViewCreated
        // reads `fifth` as the next button and `third` as the font options.
        val holder = SharedStateHolder(
            view as ConstraintLayout, constraintLayout5, optionBinding, nativeAdBinding,
            nextBtn, saadTextView2, textView51, 13
        )
        binding = holder
        return holder.rootLayout as ConstraintLayout
    }

    /**
     * The message uses the full resource name of the missing ID so the failing view can be
     * identified from the crash.
     */
    private fun missingView(parent: View, id: Int) =
        NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    companion object {
        // Shared by every instance of this fragment; onResume only reads it to choose between
        // loading a new ad and showing the cached one.
        @JvmField
        var nativeAd: NativeAd? = null
    }

    /**
     * Any previous callback is disabled and removed before a new one is added, so at most one is
     * registered by this method at a time. Being tied to viewLifecycleOwner, it must be called
     * while the view exists, and the dispatcher also drops it when the view is destroyed.
     */
    fun registerBackCallback() {
        Log.i("check_back", "handleOnBackPressed:called ")
        if (::callback.isInitialized) {
            callback.isEnabled = false
            callback.remove()
        }
        callback = BackPressCallback(true)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, callback
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (::callback.isInitialized) {
            callback.isEnabled = false
            callback.remove()
        }
        // Cleared after super so no view references outlive the view.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        if (::callback.isInitialized) {
            callback.isEnabled = false
            // While paused no callback is registered; onResume installs a fresh one.
            callback.remove()
        }
    }

    override fun onResume() {
        super.onResume()
        val act = activity
        if (act != null) {
            val b = binding!!
            // Three cases. Offline with no cached ad: log the event and hide the whole ad
            // container. Online with no cached ad: request one. Cached ad whose container is not
            // visible: show it. A cached ad in an already visible container falls through with
            // nothing done, so offline with a cached ad still reaches the show branch.
            if (!(act as MainActivity).isNetworkConnected() && nativeAd == null) {
                AnalyticsLogger.logEvent(
                    "onboarding_native_container_hide"
                )
                ((b.fourth as NativeAdContainerBinding).root as ConstraintLayout).visibility = View.GONE
            } else if (nativeAd == null) {
                // Starts a load into the ad container using the ad unit ID from resources.
                NativeAdHolder(act).loadAd(
                    (b.fourth as NativeAdContainerBinding).parentNativeContainer as ConstraintLayout,
                    (b.fourth as NativeAdContainerBinding).admobNativeContainer as FrameLayout,
                    120,
                    getString(R.string.on_board_native),
                    NativeAdSetter,
                    "",
                )
                // If NativeAdHolder already holds an ad at this point, it is passed straight to
                // NativeAdSetter.
                NativeAdHolder.nativeAd?.let { NativeAdSetter.invoke(it, "") }
            } else if (((b.fourth as NativeAdContainerBinding).admobNativeContainer as FrameLayout).visibility != View.VISIBLE) {
                NativeAdHolder(act).showAd(
                    nativeAd,
                    (b.fourth as NativeAdContainerBinding).admobNativeContainer as FrameLayout,
                    120,
                    (b.fourth as NativeAdContainerBinding).parentNativeContainer as ConstraintLayout
                )
            }
        }
        // Runs even when the activity is null, replacing any callback left from onViewCreated.
        registerBackCallback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val act = activity
        // All of the view wiring is skipped unless the host is MainActivity; the back callback
        // below is still registered.
        if (act != null && act is MainActivity) {
            val b = binding!!
            requireContext()
            (b.fifth as SaadTextView).setThrottledClickListener("on boarding fragment next btn") {
                // Clears the app-open cover before leaving. Onboarding ends here: the first-open
                // flag is cleared, home replaces the onboarding screens and the activity is
                // recreated so the chosen font and language apply everywhere.
                act.binding.appOpenBackground.setBackgroundResource(0)
                act.getSharedPreferences(act.packageName, Context.MODE_PRIVATE).edit()
                    .putBoolean("firstopen", false).apply()
                // Throws ClassCastException if this fragment is not hosted directly by a
                // NavHostFragment.
                val navController = (parentFragment as NavHostFragment).navController
                // Checked so that a second tap, after the destination has already changed, does
                // not navigate and recreate again.
                if (navController.currentDestination?.id == R.id.onBoardingFragment) {
                    // Popping up to the start destination inclusively empties the back stack, so
                    // pressing back from home cannot return to onboarding.
                    navController.navigate(
                        R.id.action_onBoardingFragment_to_nav_home, null,
                        NavOptions.Builder().setPopUpTo(navController.graph.startDestinationId, true).build()
                    )
                    // Set before recreate so the flag is already true when the activity is
                    // rebuilt.
                    MainActivity.userExit = true
                    act.recreate()
                }
            }
            val optionBinding = b.third as ToolOptionsBinding
            // The default selection is the fourth row, whose FontSelectAction index is 0, the same
            // value stored as the default font just below.
            optionBinding.fourthIcon.setSelected(true)
            val context = requireContext()
            // This runs every time the view is created, so any earlier stored font choice is
            // overwritten with 0.
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().putInt("fontfamily", 0).apply()
            requireContext()
            // Each row passes its own index from 0 to 6 to FontSelectAction. Indices follow this
            // call order, not the row numbering: fourthRow is 0, firstRow is 1 and fifthRow is 6.
            optionBinding.fourthRow.setThrottledClickListener("onboarding frag karla btn", FontSelectAction(optionBinding, this, 0))
            requireContext()
            optionBinding.firstRow.setThrottledClickListener("onboarding frag acme btn", FontSelectAction(optionBinding, this, 1))
            requireContext()
            optionBinding.secondRow.setThrottledClickListener("onboarding frag arapey btn", FontSelectAction(optionBinding, this, 2))
            requireContext()
            optionBinding.thirdRow.setThrottledClickListener("onboarding frag felipa btn", FontSelectAction(optionBinding, this, 3))
            requireContext()
            optionBinding.sixthRow.setThrottledClickListener("onboarding frag segmono font btn", FontSelectAction(optionBinding, this, 4))
            requireContext()
            optionBinding.seventhRow.setThrottledClickListener("onboarding frag urbanist btn", FontSelectAction(optionBinding, this, 5))
            requireContext()
            optionBinding.fifthRow.setThrottledClickListener("onboarding frag peasone btn", FontSelectAction(optionBinding, this, 6))
        }
        // Registered here as well as in onResume; the first onResume after creation removes this
        // one and adds its own.
        registerBackCallback()
    }
}
