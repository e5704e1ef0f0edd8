/*
 * Handles a pick from the category popup menu for the note being edited, by reading and changing
 * state on the NoteFragment it wraps. When runWhenIdle is set, only the label changes. Otherwise
 * the note is moved to the picked category through noteViewModel, with the note id chosen by
 * whether the note came from favorites/archive, trash or normal access. A second pass over the
 * navigation flags and the picked title then adjusts the view model's category list and the label.
 */
package app.notes.callbacks

import android.view.MenuItem
import android.widget.PopupMenu
import app.logging.DebugLog
import app.store.showNoteMessage
import srk.apps.llc.newnotepad.presentation.screens.note.NoteFragment

class CategoryMenuClickListener(
    private val fragment: NoteFragment
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        with(fragment) {

        val selected = item.title.toString()
        showNoteMessage("tabNameGlobalPopUpMenu  ",applyTextColor, fragment)
        showNoteMessage("tabNameGlobalPopUpMenu11  ",applyFont, fragment)
        // Only update the label, no database change
        if (runWhenIdle) {
            applyFont = selected
            binding.categoryName.text = applyFont
            return true
        }

        // applyFont is replaced by applyTextColor here, so every comparison with applyFont below
        // uses applyTextColor's value, not the label set by an earlier idle pick.
        applyFont = applyTextColor

        DebugLog.log(fragment,"checkNoteIdWhileChangeCategory::: $noteId")
        DebugLog.log(fragment,"checkNoteIdWhileChangeCategory::: $noteIdFromFavArchive")
        DebugLog.log(fragment,"checkNoteIdWhileChangeCategory::: $noteIdFromTrash")
        // The order of branches matters: noteId -1 with noteIdFromFavArchive 5 moves note 5; if
        // both are -1, noteIdFromTrash is used. The normal branch is reached only when noteId is
        // neither -1 nor null.
        when {
            // Favorite / Archive access
            noteId == -1L && noteIdFromFavArchive != -1L -> {
                noteViewModel.moveNoteToCategory(noteIdFromFavArchive, selected)
            }

            // Trash access
            noteId == -1L && noteIdFromFavArchive == -1L -> {
                noteViewModel.moveNoteToCategory(noteIdFromTrash, selected)
                navigateFromTrash = true
            }

            // Normal note
            noteId != null -> {

                    noteViewModel.moveNoteToCategory(noteId!!, selected)
            }
        }

        showNoteMessage("tabNameGlobalPopUpMenu11After  ",applyFont, fragment)
        // navigateFromTrash may have just been set by the trash branch above, so a move from trash
        // stops here with only a log entry.
        when {
            // Archived note: no change
            navigateFromArchive -> {
                DebugLog.log(fragment,"NavigateFromArchive")
            }

            // Trash note
            navigateFromTrash -> {
                DebugLog.log(fragment,"NavigateFromTrash")
            }

            // Same category selected
            applyFont == selected -> {
            }

            // Move to different category (non-All Notes)
            selected != "All Notes" -> {

                DebugLog.log(fragment,"changeCategoryIfStarts :::")
                // Example: applyFont "Work", selected "Home" removes "Work", adds "Home" and shows
                // "Home". "All Notes" itself is never removed on this path.
                if (applyFont != "All Notes") noteViewModel.removeCategory(applyFont)
                applyFont = selected
                noteViewModel.addCategory(applyFont)
                binding.categoryName.text = applyFont
            }

            // Back to All Notes
            else -> {
                DebugLog.log(fragment,"changeCategoryElse :::")
                // Reached only when "All Notes" is selected and differs from applyFont, so
                // removeCategory always gets a name other than "All Notes".
                noteViewModel.removeCategory(applyFont)
                applyFont = selected
                binding.categoryName.text = applyFont
            }
        }
        }

        return true
    }
}
