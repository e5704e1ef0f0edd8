package language

import android.widget.RadioButton

/**
 * The onboarding language screen as the language list sees it: a row click (DispatchingClickListener
 * case 8) hands the picked language to the screen, which then tints the system-default row's radio
 * button through this.
 */
interface LanguageClickListener {
    fun tintRadioButton(radioButton: RadioButton)
}
