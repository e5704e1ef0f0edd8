/*
 * Applies a single font choice from a seven-icon picker. Each branch selects one icon, clears the
 * other six, and saves the index in the app's private preferences. The index is fixed at
 * construction and applied through invoke, so each instance always stores the same value. The
 * order from index to icon does not follow the icon names: index 0 selects fourthIcon, and every
 * index outside 0..5 selects fifthIcon.
 */
package app.language

import android.content.Context

import app.binding.ToolOptionsBinding

import srk.apps.llc.newnotepad.presentation.screens.onboarding.OnBoardingFragment

/** Marks the font option [which] as selected and stores it under "fontfamily". */
class FontSelectAction(
    private val binding: ToolOptionsBinding,
    private val f: OnBoardingFragment,
    private val which: Int
) : Function0<Unit> {

    /**
     * Each branch writes all seven isSelected flags, so after any call exactly one icon is
     * selected, whatever was selected before. The icons change first and the preference write
     * follows.
     */
    override fun invoke() {
        // Index 4 maps to sixthIcon and index 5 to seventhIcon, while fifthIcon is reached only
        // through else. For example, which = 9 or which = -1 selects fifthIcon and stores 6, so
        // the stored value never leaves 0..6.
        when (which) {
            0 -> {
                binding.fourthIcon.isSelected = true
                binding.firstIcon.isSelected = false
                binding.secondIcon.isSelected = false
                binding.thirdIcon.isSelected = false
                binding.sixthIcon.isSelected = false
                binding.seventhIcon.isSelected = false
                binding.fifthIcon.isSelected = false
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so this must run while the onboarding screen is attached. The preferences file
                // is named after the package name and opened in private mode.
                f.requireContext().let {
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so a read right after sees the new value, but no write result is
                    // reported.
                    it.getSharedPreferences(it.packageName, Context.MODE_PRIVATE)
                }.edit().putInt("fontfamily", 0).apply()
            }

            1 -> {
                binding.fourthIcon.isSelected = false
                binding.firstIcon.isSelected = true
                binding.secondIcon.isSelected = false
                binding.thirdIcon.isSelected = false
                binding.sixthIcon.isSelected = false
                binding.seventhIcon.isSelected = false
                binding.fifthIcon.isSelected = false
                f.requireContext().let {
                    it.getSharedPreferences(it.packageName, Context.MODE_PRIVATE)
                }.edit().putInt("fontfamily", 1).apply()
            }

            2 -> {
                binding.fourthIcon.isSelected = false
                binding.firstIcon.isSelected = false
                binding.secondIcon.isSelected = true
                binding.thirdIcon.isSelected = false
                binding.sixthIcon.isSelected = false
                binding.seventhIcon.isSelected = false
                binding.fifthIcon.isSelected = false
                f.requireContext().let {
                    it.getSharedPreferences(it.packageName, Context.MODE_PRIVATE)
                }.edit().putInt("fontfamily", 2).apply()
            }

            3 -> {
                binding.fourthIcon.isSelected = false
                binding.firstIcon.isSelected = false
                binding.secondIcon.isSelected = false
                binding.thirdIcon.isSelected = true
                binding.sixthIcon.isSelected = false
                binding.seventhIcon.isSelected = false
                binding.fifthIcon.isSelected = false
                f.requireContext().let {
                    it.getSharedPreferences(it.packageName, Context.MODE_PRIVATE)
                }.edit().putInt("fontfamily", 3).apply()
            }

            4 -> {
                binding.fourthIcon.isSelected = false
                binding.firstIcon.isSelected = false
                binding.secondIcon.isSelected = false
                binding.thirdIcon.isSelected = false
                binding.sixthIcon.isSelected = true
                binding.seventhIcon.isSelected = false
                binding.fifthIcon.isSelected = false
                f.requireContext().let {
                    it.getSharedPreferences(it.packageName, Context.MODE_PRIVATE)
                }.edit().putInt("fontfamily", 4).apply()
            }

            5 -> {
                binding.fourthIcon.isSelected = false
                binding.firstIcon.isSelected = false
                binding.secondIcon.isSelected = false
                binding.thirdIcon.isSelected = false
                binding.sixthIcon.isSelected = false
                binding.seventhIcon.isSelected = true
                binding.fifthIcon.isSelected = false
                f.requireContext().let {
                    it.getSharedPreferences(it.packageName, Context.MODE_PRIVATE)
                }.edit().putInt("fontfamily", 5).apply()
            }

            else -> {
                binding.fourthIcon.isSelected = false
                binding.firstIcon.isSelected = false
                binding.secondIcon.isSelected = false
                binding.thirdIcon.isSelected = false
                binding.sixthIcon.isSelected = false
                binding.seventhIcon.isSelected = false
                binding.fifthIcon.isSelected = true
                f.requireContext().let {
                    it.getSharedPreferences(it.packageName, Context.MODE_PRIVATE)
                }.edit().putInt("fontfamily", 6).apply()
            }
        }
    }
}
