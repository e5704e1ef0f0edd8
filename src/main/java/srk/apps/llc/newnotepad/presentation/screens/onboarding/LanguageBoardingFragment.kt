/*
 * Shows the onboarding screen where the user picks a language. It builds a fixed list of Language
 * entries and shows them in a LanguageAdapter, with the entry for the device locale marked by
 * markSelectedLanguage. A separate row shows the current choice, held in selectedLanguage. Done
 * saves that choice's code to SharedPreferences, applies it as the app locale and moves on to the
 * next onboarding screen. onCreateView either loads a native ad or fills one from
 * NativeAdHelper.exitAd, unless the premium preference is set. The back callback is registered in
 * onViewCreated and onResume and removed in onPause and onDestroy.
 */
package srk.apps.llc.newnotepad.presentation.screens.onboarding

import app.encoding.AnalyticsLogger

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ads3.NativeAdHelper
import app.notes.list2.HiltScreenFragment
import app.notes.list2.PreferenceUtils
import app.notes.list2.ScreenNativeAdListener
import app.billing2.AppConstants
import com.notepad.color.note.keepnotes.onenote.R
import app.binding.LanguageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import language.LanguageAdapter
import language.LanguageClickListener
import app.language.BackPressCallback
import app.notes2.Language
import srk.apps.llc.newnotepad.MainActivity
import app.onboarding.binding.LanguageDefaultBinding
import java.util.Locale

class LanguageBoardingFragment : HiltScreenFragment(6), LanguageClickListener {
    lateinit var binding: LanguageBinding
    /**
     * Bound in onViewCreated to the system-language row inside binding. It must not be used before
     * then.
     */
    lateinit var systemLanguageBinding: LanguageDefaultBinding
    lateinit var languageAdapter: LanguageAdapter
    /**
     * Holds the language that Done saves. It is always assigned in onViewCreated, either to a list
     * entry or to an English fallback.
     */
    lateinit var selectedLanguage: Language
    private lateinit var onBackPressedCallback: BackPressCallback
    /**
     * The list holds 28 entries, all starting with isSelected false. It is built on first access
     * and calls getString, so it must first be read while the fragment is attached.
     */
    val languageList: ArrayList<Language> by lazy {
        ArrayList(
            mutableListOf(
                Language(R.drawable.flag_hindi, getString(R.string.hindi), "hi", false),
                Language(R.drawable.flag_bn, getString(R.string.bengali), "bn", false),
                Language(R.drawable.flag_korean, getString(R.string.korean), "ko", false),
                Language(R.drawable.flag_ch, getString(R.string.chinese), "zh", false),
                Language(R.drawable.flag_french, getString(R.string.french), "fr", false),
                Language(R.drawable.flag_russian, getString(R.string.russian), "ru", false),
                Language(R.drawable.flag_ukrainian, getString(R.string.ukrainian), "uk", false),
                Language(
                    R.drawable.flag_brazilian_portuguese,
                    getString(R.string.portuguese),
                    "pt",
                    false
                ),
                Language(R.drawable.flag_tamil, getString(R.string.tamil), "ta", false),
                Language(
                    R.drawable.flag_afrikaans,
                    getString(R.string.afrikaans),
                    "af",
                    false
                ),
                Language(R.drawable.flag_kazakh, getString(R.string.kazakh), "kk", false),
                Language(R.drawable.flag_swedish, getString(R.string.swedish), "sw", false),
                Language(R.drawable.flag_arabic, getString(R.string.arabic), "ar", false),
                Language(R.drawable.gujrati, getString(R.string.gujarati), "gu", false),
                Language(R.drawable.kannada, getString(R.string.kannada), "kn", false),
                Language(R.drawable.flag_telgu, getString(R.string.telegu), "te", false),
                Language(R.drawable.marathi, getString(R.string.maarathi), "mr", false),
                Language(R.drawable.punjabi, getString(R.string.punjabi), "pa", false),
                Language(R.drawable.flag_spanish, getString(R.string.spanish), "es", false),
                Language(R.drawable.flag_german, getString(R.string.german), "de", false),
                Language(R.drawable.japanese, getString(R.string.japanese), "ja", false),
                Language(R.drawable.turkish, getString(R.string.turkish), "tr", false),
                Language(
                    R.drawable.flag_indonesian,
                    getString(R.string.indonesian),
                    "in",
                    false
                ),
                Language(
                    R.drawable.flag_italian, getString(R.string.italian), "it", false
                ),
                Language(
                    R.drawable.flag_thali,
                    getString(R.string.thai),
                    "th",
                    false
                ),
                Language(
                    R.drawable.urudu,
                    getString(R.string.urdu),
                    "ur",
                    false
                ),

                Language(R.drawable.flag_polish, getString(R.string.polish), "pl", false),
                Language(
                    R.drawable.flag_english,
                    getString(R.string.english),
                    "en",
                    false
                ),

                )
        )
    }

    companion object {
        /**
         * This is the index into languageList that the system-language row selects when clicked.
         */
        const val DEFAULT_INDEX = 0

        /**
         * Returns a new list. An entry whose langCode equals defaultLangCode is replaced by a copy
         * with isSelected = true, and every other entry is the same object. The input list is
         * never changed. For example, "fr" yields a list where only the French entry is a marked copy,
         * and a code with no match yields the same contents.
         */
        @JvmStatic
        fun markSelectedLanguage(
            defaultLangCode: String?,
            languageList: ArrayList<Language>
        ): ArrayList<Language> {
            val updatedList = ArrayList<Language>()
            for (i in languageList) {
                // The comparison is String? against the entry's code, so a null defaultLangCode
                // matches no entry. Every entry with a matching code gets a marked copy.
                if (i.langCode == defaultLangCode) {
                    updatedList.add(
                        Language(
                            langFlag = i.langFlag,
                            langName = i.langName,
                            langCode = i.langCode,
                            isSelected = true
                        )
                    )
                } else {
                    // Unmatched entries pass through with whatever isSelected they already hold.
                    updatedList.add(i)
                }

            }


            return updatedList
        }
    }
    /**
     * Each call creates a new BackPressCallback and stores it in the field. Because the callback
     * is tied to viewLifecycleOwner, the dispatcher drops it when the view is destroyed.
     */
    private fun handleOnBackPressed() {
        Log.i("check_back", "handleOnBackPressed:called ")
            onBackPressedCallback = BackPressCallback(true)
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                onBackPressedCallback
            )

        }

    /**
     * This is the adapter's hook for styling a row's radio button with the Yellow color. When the
     * fragment is detached, activity is null and the tint is set to null.
     */
    override fun tintRadioButton(radioButton: RadioButton) {
        radioButton.buttonTintList = activity?.resources?.let {
            ColorStateList.valueOf(
                ResourcesCompat.getColor(
                    it,
                    R.color.Yellow,
                    activity?.theme
                )
            )
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With no context, all ad setup is skipped and the view is returned without changes.
        context?.let { ctx ->
            if (!PreferenceUtils.getBooleanPreference(ctx, "context", 0, "IsPremiumPurchased", false)) {
                // The ad container is given a height of _100sdp before either the load path or the
                // cached path runs.
                val params = (binding.adContainer.adNativeContainer as ConstraintLayout).layoutParams
                params.height = requireContext().resources.getDimensionPixelSize(R.dimen._100sdp)
                (binding.adContainer.adNativeContainer as ConstraintLayout).layoutParams = params
                // With no cached ad, a ScreenNativeAdListener for this fragment is installed as
                // nativeAdCache. The loading state is then shown, old ad views are cleared and a
                // fresh load starts.
                if (NativeAdHelper.exitAd == null) {
                    NativeAdHelper.nativeAdCache = ScreenNativeAdListener(
                        this@LanguageBoardingFragment,
                        ctx,
                        4
                    )
                    binding.adContainer.adNativeContainer.visibility = View.VISIBLE
                    binding.adContainer.loadingAd.visibility = View.VISIBLE
                    binding.adContainer.admobNativeContainer.removeAllViews()
                    NativeAdHelper.loadLanguageAd(ctx, AppConstants.languageAdId)

                } else{
                    // A cached ad is shown only while the fragment is attached. exitAd is then
                    // cleared, so the next screen that checks it takes the load path.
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
            }else{
                // For premium users, the whole ad container is hidden.
                binding.adContainer.root.visibility = View.GONE
            }
        }
        return binding.root
    }
    /**
     * The isInitialized check covers a lifecycle that ends before onViewCreated ever set the
     * callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::onBackPressedCallback.isInitialized) {
            onBackPressedCallback
                .apply {
                    isEnabled = false
                    remove()
                }
        }
    }

    /**
     * The callback is disabled and removed while paused. onResume then registers a fresh one.
     */
    override fun onPause() {
        super.onPause()
        if (::onBackPressedCallback.isInitialized) {
            onBackPressedCallback
                .apply {
                    isEnabled = false
                    remove()
                }
        }

    }
    override fun onResume() {
        super.onResume()
        handleOnBackPressed()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent("onboarding_language_screen")
        activity?.let { act ->
            languageAdapter = LanguageAdapter(act, this)
            // Only the entry whose code equals the device's language is marked. For example, a
            // device set to "fr" marks the French row.
            languageAdapter.submitList(
                markSelectedLanguage(Locale.getDefault().language, languageList)
            )
            binding.recyclerView.adapter = languageAdapter
        }
        systemLanguageBinding = LanguageDefaultBinding.bind(binding.systemLanguage.root)

        // If no entry matches the device language, a new English Language is used with isSelected
        // false, and the header text changes to the current_language string.
        languageList.find { it.langCode == Locale.getDefault().language }?.also { language ->
            selectedLanguage = language
        } ?: Language(
            langFlag = R.drawable.english,
            langName = getString(R.string.english),
            langCode = "en",
            isSelected = false
        ).also { language ->
            binding.currentLanguageText.text = resources.getString(R.string.current_language)
            selectedLanguage = language
        }
        // The row's radio button is always checked, and the row shows selectedLanguage's name and
        // flag.
        systemLanguageBinding.apply {
            radioButton.isChecked = true
            languageName.text = selectedLanguage.langName
            flagImage.setImageResource(selectedLanguage.langFlag)
            radioButton.buttonTintList = activity?.resources?.let {
                ColorStateList.valueOf(
                    ResourcesCompat.getColor(
                        it,
                        R.color.Yellow,
                        activity?.theme
                    )
                )
            }
        }

        binding.doneButton.setOnClickListener {

            // The preferences file named after the package is the same one that LanguagesFragment
            // reads "current_language" from.
            val sharedPreferences =
                activity?.getSharedPreferences(activity?.packageName, Context.MODE_PRIVATE)
            val editor = sharedPreferences?.edit()
            editor?.putString("current_language", selectedLanguage.langCode)?.apply()
            // The language code is stored under both keys.
            editor?.putString("current_country_code", selectedLanguage.langCode)?.apply()
            editor?.commit()
            // The saved code is applied as the app-wide locale list through AppCompat.
            AppCompatDelegate.setApplicationLocales(
                LocaleListCompat.forLanguageTags(selectedLanguage.langCode)
            )
            // Navigation runs on the main dispatcher within lifecycleScope and passes
            // isPremiumFortNextFragment as false.
            lifecycleScope.launch(Dispatchers.Main) {
                val bundle = Bundle().apply { putBoolean("isPremiumFortNextFragment", false) }
                findNavController().navigate(R.id.action_languageBoardingFragment2_to_onBoardingFragment3,bundle)
            }

        }
        // The callback is registered here and again in onResume, which runs after onViewCreated.
        handleOnBackPressed()
        // A click shows the English label and flag. It then re-marks the list and sets
        // selectedLanguage from the entry at DEFAULT_INDEX, which is the code that Done will save.
        systemLanguageBinding.root.setOnClickListener {
            systemLanguageBinding.languageName.text = getString(R.string.english)
            systemLanguageBinding.flagImage.setImageDrawable(null)
            systemLanguageBinding.flagImage.setImageResource(R.drawable.english)
            val englishLanguageCode = languageList[DEFAULT_INDEX].langCode
            languageAdapter.submitList(
                markSelectedLanguage(englishLanguageCode, languageList)
            )
            // apply changes the shared list entry itself, so isSelected stays true on that
            // object for any later markSelectedLanguage call.
            selectedLanguage = languageList[DEFAULT_INDEX].apply { isSelected = true }

        }

    }
}
