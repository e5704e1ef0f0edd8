/*
 * Dialog click handler that applies the language at a fixed adapter position. It stores that
 * language's code in the app's shared preferences, clears the selected-language radio button and
 * refreshes the adapter. Only while the language screen is the current destination does it pop
 * back through the splash screen and restart the activity with its own intent.
 */
package language

import android.content.DialogInterface
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import com.notepad.color.note.keepnotes.onenote.R
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.language.LanguageFragment

class LanguageSelectionListener(
    val fragment: LanguageFragment,
    val position: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The tapped row's code is saved as the String "current_language" that MainActivity
        // applies when the activity is recreated below.
        val code = fragment.languageAdapter.languages[position].langCode
        val context = fragment.requireContext()
        // apply() updates the in-memory preferences at once and writes to disk later, so the
        // restarted activity reads the new code.
        context.getSharedPreferences(context.packageName, 0).edit().putString("current_language", code).apply()
        fragment.selectedLanguageBinding.apply {
            radioButton.isChecked = false
        }
        fragment.languageAdapter.notifyDataSetChanged()

        val isOnDestination =
            findNavController(fragment).currentDestination?.id == R.id.languageFragment
        if (isOnDestination) {
            val navController = findNavController(fragment)
            // Inclusive is true, so the splash destination itself is popped as well.
            navController.popBackStack(R.id.splashFragment, true, false)
            // Set before finishing so the restart is not treated as the user leaving the app.
            MainActivity.userExit = false
            // Restart the activity after the language change
            fragment.activity?.finish()
            fragment.activity?.startActivity(fragment.activity?.intent)
        }
    }
}
