/*
 * Routes taps on the languages settings screen to the back, top-card, forward and confirm paths,
 * with the fragment's adapter holding the state they share. The top-card path resets the adapter's
 * code and name from the saved preference and sets selectedPosition to -1. The confirm path reads
 * that -1 as "no list row chosen" and just navigates on. Otherwise confirm compares the saved code
 * with the adapter's currentLanguageCode. On a change it saves the code, applies the locale to
 * resources and layout direction, then navigates and recreates the activity.
 */
package app.language

import app.encoding.AnalyticsLogger

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import app.notes.list2.PreferenceUtils
import app.logging.DebugLog
import com.notepad.color.note.keepnotes.onenote.R
import java.util.Locale
import srk.apps.llc.newnotepad.MainActivity
import app.notes2.LanguageList
import srk.apps.llc.newnotepad.presentation.screens.onboarding.LanguagesFragment

/**
 * Action 0 goes back, 1 selects the top language card, 2 forwards a tap to languageName, and any
 * other value confirms.
 */
class LanguagesClickListener constructor(
    private val fragment: LanguagesFragment, private val action: Int
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                AnalyticsLogger.logEvent("lang_back_clk")
                // Navigates only while languagesFragment is still the current destination, so a
                // tap arriving after the screen has been left does nothing.
                if (DebugLog.findNavController(fragment).currentDestination?.id == R.id.languagesFragment) {
                    DebugLog.findNavController(fragment).navigate(R.id.nav_settings, null, null)
                }
            }

            1 -> {
                fragment.adapter?.let {
                    val context = fragment.requireActivity()
                    it.currentLanguageCode = context.getSharedPreferences(
                        context.packageName,
                        Context.MODE_PRIVATE
                    ).getString("current_language", "en") ?: "en"
                }
                // The name is looked up in LanguageList by the saved code, falling back to
                // R.string.english. The !! throws if the fragment has no activity at this point.
                fragment.adapter?.currentLanguageName = fragment.activity?.getString(
                    LanguageList.getLanguages().find {
                        it.code == (PreferenceUtils.getStringPreference(fragment.requireContext(), 0, "current_language", "en") ?: "en")
                    }?.name ?: R.string.english
                )!!
                fragment.markSelectedLanguage(true)
                // A value of -1 leaves every adapter row unhighlighted and is what the confirm
                // branch checks to skip saving. notifyDataSetChanged then rebinds all rows so the
                // old highlight disappears.
                fragment.adapter?.selectedPosition = -1


            fragment.adapter?.notifyDataSetChanged()
            }


            2 -> {
            // Reuses whatever click listener languageName already has instead of repeating its
            // logic.
            fragment.binding.languageName.performClick()
            }

            else -> {

                // This event name is built from the display name, for example "English_selected",
                // while the later events use the code, for example "en_selected".
                AnalyticsLogger.logEvent("${fragment.adapter?.currentLanguageName}_selected")
                AnalyticsLogger.logEvent("ob_language_done_click")


                if (fragment.adapter?.selectedPosition == -1) {
                    fragment.navigateAfterLanguage()
                } else {
                    fragment.activity?.let { context ->
                        val currentLanguage = context.getSharedPreferences(
                            context.packageName,
                            Context.MODE_PRIVATE
                        ).getString("current_language", "en") ?: "en"

                        // Example: with "en" saved and "ar" in the adapter, the code is saved,
                        // Locale("ar") becomes the default and the layout turns right-to-left.
                        // With both set to "en", the flow skips straight to navigation.
                        if (currentLanguage != fragment.adapter?.currentLanguageCode) {
                            fragment.adapter?.currentLanguageCode?.let { selectedLanguageCode ->

                                context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().putString("current_language", selectedLanguageCode).apply()
                                // Apply the selected locale to the fragment and application resources
                                try {
                                    val locale = Locale(selectedLanguageCode)

                                    Locale.setDefault(locale)
                                    fragment.context?.let { fragmentContext ->
                                        val fragmentResources: Resources = fragment.resources
                                        val config = fragmentResources.configuration
                                        config.setLocale(locale)

                                        val appContext: Context = fragmentContext.applicationContext
                                        val resources: Resources = appContext.resources
                                        val appConfig = resources.configuration
                                        appConfig.setLocale(locale)
                                        // Both the fragment's and the application's resources get
                                        // the new locale, so strings loaded through either context
                                        // follow it.
                                        fragmentResources.updateConfiguration(
                                            config, fragmentResources.displayMetrics)
                                        resources.updateConfiguration(
                                            appConfig, resources.displayMetrics)

                                        val direction: Int = TextUtils.getLayoutDirectionFromLocale(locale)

                                        if (direction == View.LAYOUT_DIRECTION_RTL) {
                                            fragment.activity?.window?.decorView?.layoutDirection =
                                                View.LAYOUT_DIRECTION_RTL
                                        } else {
                                            fragment.activity?.window?.decorView?.layoutDirection =
                                                View.LAYOUT_DIRECTION_LTR
                                        }



                                        // Navigation and recreate happen only while the fragment
                                        // still has a view and is the current destination.
                                        // Otherwise the locale is applied but the screen stays
                                        // where it is.
                                        if (fragment.view != null) {
                                            if (DebugLog.findNavController(fragment).currentDestination?.id == R.id.languagesFragment) {
                                                Log.d("LangTest","C")
                                                fragment.navigateAfterLanguage()
                                                // recreate rebuilds the activity, whose views then
                                                // load from the resources updated above.
                                                fragment.activity?.recreate()

                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    // Log the error
                                    Log.d("LangTest","A: ${e.toString()}")

                                }
                            }

                            AnalyticsLogger.logEvent("${fragment.adapter?.currentLanguageCode}_selected")
                        } else {
                            AnalyticsLogger.logEvent("${fragment.adapter?.currentLanguageCode}_selected")
                            fragment.navigateAfterLanguage()
                        }
                    }
                }
            }
        }
    }
}
