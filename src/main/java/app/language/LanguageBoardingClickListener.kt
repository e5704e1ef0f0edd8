/*
 * Handles the two buttons of the onboarding language screen, chosen by action: 0 confirms the
 * choice and any other value switches to the system-default language. Confirming falls back to
 * English when nothing was picked. It then writes the code to the package-named preferences,
 * recreates the activity and navigates home. The system-default branch picks the languageList
 * entry that matches the device locale's language, or English, and pushes a re-marked list to the
 * fragment's adapter.
 */
package app.language

import app.encoding.AnalyticsLogger

import android.content.Context
import android.util.Log
import android.view.View
import app.notes2.Language
import app.logging.DebugLog
import com.notepad.color.note.keepnotes.onenote.R
import java.util.Locale
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.onboarding.LanguageBoardingFragment

class LanguageBoardingClickListener constructor(
    private val fragment: LanguageBoardingFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                Log.i("checkLanguage", "onViewCreated:" + fragment.selectedLanguage + " ")
                // With no pick, the English Language built here is used instead. If the activity
                // is already gone, the elvis returns from onClick before anything is logged as
                // done or saved.
                if (fragment.selectedLanguage == null) {
                    AnalyticsLogger.logEvent("onboarding_language_skip")
                    val language = Language(
                        R.drawable.english,
                        fragment.activity?.resources?.getString(R.string.english)
                            ?: return,
                        "en",
                        true,
                    )
                    fragment.selectedLanguage = language
                }
                fragment.selectedLanguage?.let {

                    AnalyticsLogger.logEvent("onboarding_language_done")
                    fragment.activity?.let { context ->

                        val index = fragment.languageList.indexOfFirst { itt ->
                            itt.langCode == it.langCode
                        }
                        // Only a code present in languageList is saved, as the String
                        // "current_language" that MainActivity applies.
                        if (index != -1) {
                            DebugLog.logDebug(fragment, "setAppLanguageLogIf..." + it.langCode)
                            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
                                .putString("current_language", it.langCode).apply()
                            // Recreating makes the activity start again with the newly saved code
                            // in preferences, and navigation to nav_home is then issued from the
                            // same fragment.
                            context.recreate()
                            DebugLog.findNavController(fragment).navigate(R.id.nav_home, null, null)
                        } else {
                            DebugLog.logDebug(fragment, "setAppLanguageLogElse...")
                        }
                    }
                }
            }

            else -> {

                fragment.systemLanguageBinding.radioButtonSystemDefaultLang.isChecked = true
                // Matches on the language code only. A device locale of fr-CA yields "fr", so a
                // "fr" entry is chosen. With no match, English is built instead, and this branch
                // saves nothing to preferences.
                fragment.selectedLanguage = fragment.languageList.firstOrNull {
                    it.langCode == Locale.getDefault().language
                } ?: Language(
                    R.drawable.english,
                    fragment.getString(R.string.english),
                    "en", false
                )


                val languageList = fragment.languageList
                val selectedLanguageCode = fragment.selectedLanguage?.langCode
                fragment.languageAdapter.submitList(
                    LanguageBoardingFragment.markSelectedLanguage(
                        selectedLanguageCode,
                        languageList
                    )
                )

                // The system-default radio button is checked and tinted after the list is
                // resubmitted, so the radio and the list agree on the choice.
                fragment.tintRadioButton(fragment.systemLanguageBinding.radioButtonSystemDefaultLang)

            }
        }
    }
}
