/*
 * Shows the language picker opened from splash onboarding or from settings. It reads the saved
 * "current_language" (default "en") from the package-named SharedPreferences. That language goes
 * in the header row, and every other language from LanguageList goes in a LanguageAdapter, where
 * picking a row unmarks the header. The buttons hand off to LanguagesClickListener with action
 * codes 0 to 3. navigateAfterLanguage picks the destination from the "isFromSettings" and
 * "isFromSplash" arguments, checked in that order. A native ad is set up as on the onboarding
 * language screen, unless either premium check is true.
 */
package srk.apps.llc.newnotepad.presentation.screens.onboarding

import app.encoding.AnalyticsLogger

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.ads3.NativeAdHelper
import app.notes.list2.ScreenNativeAdListener
import app.billing2.AppConstants
import app.billing2.BillingManager
import com.bumptech.glide.Glide
import com.notepad.color.note.keepnotes.onenote.R
import app.binding.LanguagesBinding
import app.language.LanguageAdapter
import app.notes2.LanguageList
import app.language.LanguagesClickListener
import app.language.LanguagesViewFactory
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.data.models.LanguagesModel

class LanguagesFragment : Fragment() {

    /**
     * The binding is created on first access. Because of lazy, the same binding object is reused
     * if the view is created again.
     */
    val binding: LanguagesBinding by lazy {
        LanguagesViewFactory(this, 1).invoke() as LanguagesBinding
    }
    /**
     * This list is cleared and refilled in each onViewCreated before the adapter is attached.
     */
    val remainingLanguages = ArrayList<LanguagesModel>()
    val adapter: LanguageAdapter by lazy {
        // A row pick unmarks the header row of the current language.
        LanguageAdapter(binding.root.context, remainingLanguages) { markSelectedLanguage(false) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With no activity, both the back callback and the ad setup are skipped.
        activity?.let {
            // The callback is registered against viewLifecycleOwner, so it is removed when the
            // view is destroyed.
            it.onBackPressedDispatcher.addCallback(viewLifecycleOwner,backCallback)
            // Two premium checks apply: BillingManager.isPremium and the saved
            // "IsPremiumPurchased" flag. Either one hides the ad container.
            if (!BillingManager.isPremium) {
                if (activity != null) {
                    context?.let { ctx ->
                        val sharedPreferences =
                            ctx.getSharedPreferences(ctx.packageName, Context.MODE_PRIVATE)

                        val isPremiumPurchased =
                            sharedPreferences.getBoolean("IsPremiumPurchased", false)
                        if (!isPremiumPurchased) {
                            val params = (binding.adContainer.adNativeContainer as ConstraintLayout).layoutParams
                            params.height = requireContext().resources.getDimensionPixelSize(R.dimen._100sdp)
                            (binding.adContainer.adNativeContainer as ConstraintLayout).layoutParams = params
                            // With no cached ad, the listener is installed and a fresh load
                            // starts, with the loading view shown.
                            if (NativeAdHelper.exitAd == null
                            ) {
                                NativeAdHelper.nativeAdCache = ScreenNativeAdListener(
                                    this@LanguagesFragment,
                                    ctx,
                                    5
                                )

                                binding.adContainer.adNativeContainer.visibility = View.VISIBLE
                                binding.adContainer.loadingAd.visibility = View.VISIBLE
                                binding.adContainer.admobNativeContainer.removeAllViews()
                                NativeAdHelper.loadLanguageAd(ctx, AppConstants.languageAdId)
                            }else{
                                // A cached ad is shown only while the fragment is attached. exitAd
                                // is then cleared so the ad is used once.
                                if (isAdded){
                                    val params = (binding.adContainer.adNativeContainer as ConstraintLayout).layoutParams
                                    params.height = requireContext().resources.getDimensionPixelSize(R.dimen._100sdp)
                                    (binding.adContainer.adNativeContainer as ConstraintLayout).layoutParams = params
                                    binding.adContainer.adNativeContainer.visibility = View.VISIBLE
                                    NativeAdHelper.populateNativeAd(NativeAdHelper.exitAd,
                                        ctx,binding.adContainer.adNativeContainer,binding.adContainer.admobNativeContainer,100,"ob_language")
                                    NativeAdHelper.exitAd = null
                                    Log.d("checkNative", "onFullScreenNativeAdLoaded: else case in population ")
                                }
                            }
                        }
                        else {
                            binding.adContainer.root.visibility = View.GONE
                        }
                    }
                }
            } else {

                binding.adContainer.root.visibility = View.GONE
            }
        }

        return binding.root
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isFromSplash selects which analytics event is logged and shows the next icon in place of
        // back.
        if (arguments?.getBoolean("isFromSplash") == true) {
            AnalyticsLogger.logEvent("onboarding_language_screen")
            binding.ivBack.visibility = View.GONE
            binding.ivBack.visibility = View.GONE
            binding.nextIcon.visibility = View.VISIBLE
        } else {
            AnalyticsLogger.logEvent("language_screen_display")
            binding.ivBack.visibility = View.VISIBLE
            binding.nextIcon.visibility = View.GONE
            binding.ivBack.visibility = View.VISIBLE
        }
        // The list is cleared so that recreating the view does not duplicate the languages.
        remainingLanguages.clear()
        LanguageList.getLanguages().forEach {
            // The same preferences file is written by LanguageBoardingFragment's Done button.
            val sharedPreferences = requireActivity().getSharedPreferences(requireActivity().packageName, Context.MODE_PRIVATE)
            // A language whose code matches the saved one fills the header and is left out of the
            // list. If the saved code matches nothing, every language is listed and the header
            // keeps its layout defaults.
            if ((sharedPreferences.getString("current_language", "en") ?: "en") != it.code) {
                remainingLanguages.add(it)
            } else {
                binding.languageName.text = this@LanguagesFragment.activity?.getString(it.name)
                Glide.with(binding.flagImage).load(it.resource).into(binding.flagImage)
            }
        }
        // The adapter is created lazily here, so its first use happens after remainingLanguages
        // has been filled.
        binding.recyclerView.adapter = adapter
        // Each view passes a different action code (0 to 3), and LanguagesClickListener decides
        // what that code does.
        binding.ivBack.setOnClickListener(LanguagesClickListener(this, 0))
        binding.languageName.setOnClickListener(LanguagesClickListener(this, 1))
        binding.nextButton.setOnClickListener(LanguagesClickListener(this, 2))
        binding.confirmButton.setOnClickListener(LanguagesClickListener(this, 3))
    }


    // Back returns to settings when opened from there; during onboarding it leaves the app.
    private val backCallback = object : OnBackPressedCallback(true) {
        // The callback checks the arguments at the moment back is pressed, not when the callback
        // was registered.
        override fun handleOnBackPressed() {
            if (arguments?.getBoolean("isFromSettings") == true) {
                findNavController().popBackStack()
            } else {
                requireActivity().finish()
            }
        }
    }

    /** Draws the header row of the current language as selected or not. */
    fun markSelectedLanguage(selected: Boolean) {
        // It returns early when detached, because the color lookup needs a context.
        val context = context ?: return
        binding.selectedImage.setImageResource(if (selected) R.drawable.ic_selected_lang else R.drawable.ic_lan_unselect)
        binding.defaultLanguageParent.setBackgroundResource(if (selected) R.drawable.selected_lang_bg else R.drawable.round_bg_10)
        binding.languageName.setTextColor(ContextCompat.getColor(context, if (selected) R.color.white else R.color.black))
    }

    /**
     * Returns to settings when opened with "isFromSettings" true, goes on to the font onboarding
     * when opened from the splash (first run), otherwise goes to home.
     */
    fun navigateAfterLanguage() {
        // isFromSettings is checked first, so arguments with both flags true go to settings.
        if (arguments?.getBoolean("isFromSettings") == true) {
            findNavController().navigate(R.id.nav_settings)
        } else if (arguments?.getBoolean("isFromSplash") == true) {
            findNavController().navigate(R.id.onBoardingFragment)
        } else {
            findNavController().navigate(R.id.nav_home)
        }

    }

}
