/*
 * Runs one of three actions on a LanguageFragment, chosen by type when invoked. Type 0 navigates
 * up, but only while the language screen is the current destination. Type 1 toggles the soft
 * keyboard and clicks the search field. Any other value focuses the search field and sets isDirty
 * when its text is blank.
 */
package language

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import com.notepad.color.note.keepnotes.onenote.R
import srk.apps.llc.newnotepad.presentation.screens.language.LanguageFragment

class LanguageFragmentAction(
    val fragment: LanguageFragment,
    val type: Int
) : Function0<Unit> {

    override fun invoke() {
        when (type) {
            0 -> {
                // Without this check, a second call after leaving the screen would pop an
                // unrelated destination.
                if (findNavController(fragment).currentDestination?.id == R.id.languageFragment) {
                    findNavController(fragment).navigateUp()
                }
            }
            1 -> {
                // Any failure here is only printed, so the search field click below still runs.
                try {
                    val imm =
                        fragment.requireContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fragment.binding.searchInput.performClick()
            }
            else -> {
                fragment.binding.searchInput.requestFocusFromTouch()
                if (fragment.binding.searchInput.text.isBlank()) {
                    fragment.isDirty = true
                }
            }
        }
    }
}
