/*
 * Once the PIN is accepted, picks the next screen from the fragment's origin flags and navigates
 * to it. Opened from home, it opens the note whose id came in as noteID, or returns home if that
 * id is -1. Opened from favorites or archive, it opens the note screen with noteID -1 and the real
 * id passed under noteIdFromFavArch. Every other case returns home. Both note routes remove the
 * PIN screen from the back stack.
 */
package app.notepad.pinlock

import app.logging.DebugLog
import kotlinx.coroutines.CoroutineScope
import androidx.core.os.bundleOf
import srk.apps.llc.newnotepad.MainActivity
import srk.apps.llc.newnotepad.presentation.screens.pinlock.PinLockFragment
import androidx.navigation.NavOptions
import com.notepad.color.note.keepnotes.onenote.R

class PinLockNavigationSuspend(private val fragment: PinLockFragment) {

    fun run(scope: CoroutineScope) {
        MainActivity.canReadExtras = false
        DebugLog.log(scope, "pinLocklogs: user Login")
        // The flags are nullable Booleans compared with == true or == false, so a null flag fails
        // both note branches and ends in the home branch.
        if (fragment.fromHome == true && fragment.fromNote == false && fragment.fromSettings == false) {
            val noteId = fragment.arguments?.getLong("noteID", -1)
            DebugLog.log(scope, "mynoteid${noteId}")
            // -1 is the default when the bundle has no noteID: back to home, and no note opens.
            // When arguments is null, noteId is null, not -1.
            if (noteId == -1L) {
                if (DebugLog.findNavController(fragment).currentDestination?.id == R.id.pinLockFragment){
                    DebugLog.findNavController(fragment).navigate(R.id.action_pinLockFragment_to_nav_home)
                }
                return
            }
            val noteFragment = bundleOf(
                "noteID" to noteId,
                "editMode" to false,
                "checklistClicked" to false,
                "audioClicked" to false,
                "isLocked" to true,
                "isFav" to fragment.isFavorite,
                "isArc" to fragment.isArchived
            )
            // Popping pinLockFragment inclusively removes the PIN screen, so pressing back from
            // the note does not show the PIN prompt again.
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.pinLockFragment, true)
                .build()
            DebugLog.findNavController(fragment).navigate(R.id.action_pinLockFragment_to_noteFragment, noteFragment, navOptions)
        } else if (fragment.fromHome == false && fragment.fromNote == false && fragment.fromSettings == false && (fragment.fromFavorite == true || fragment.fromArchive == true)) {
            // The elvis fallback means noteId is never null here; missing arguments and a missing
            // key both give -1.
            val noteId = fragment.arguments?.getLong("noteIdFromFavArch", -1) ?: -1L
            DebugLog.log(scope, "mynoteidfromFav${noteId}")

            // noteID is fixed at -1 on this route, and the real id travels under
            // noteIdFromFavArch, so the note screen must read that key for these notes.
            val noteFragment = bundleOf(
                "noteID" to -1L,
                "editMode" to false,
                "checklistClicked" to false,
                "audioClicked" to false,
                "isLocked" to true,
                "noteIdFromFavArch" to noteId,
                "isFav" to fragment.isFavorite,
                "isArc" to fragment.isArchived
            )
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.pinLockFragment, true)
                .build()
            DebugLog.findNavController(fragment).navigate(R.id.action_pinLockFragment_to_noteFragment, noteFragment, navOptions)
        } else {
            // The home action is defined on pinLockFragment, so this guard skips navigation when
            // another destination is already current, for example after a repeated call.
            if (DebugLog.findNavController(fragment).currentDestination?.id == R.id.pinLockFragment) {
                DebugLog.log(scope, "from app start")
                DebugLog.findNavController(fragment).navigate(R.id.action_pinLockFragment_to_nav_home)
            }
        }
    }
}
