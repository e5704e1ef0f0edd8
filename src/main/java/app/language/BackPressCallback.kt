package app.language

import androidx.activity.OnBackPressedCallback

/**
 * Swallows the back press while enabled: the splash and onboarding screens register it so back
 * does not leave them half-way.
 */
class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {}
}
