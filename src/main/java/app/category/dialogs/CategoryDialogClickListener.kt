/*
 * Opens a rename or delete dialog for one category when clicked: an action of 0 gives the rename
 * dialog, and any other value gives the delete dialog. Each branch follows the same steps. It
 * inflates a layout, makes the window background transparent, shows the dialog, finds its buttons
 * and applies the font stored under the "fontfamily" preference. It then attaches throttled click
 * listeners that call back into CreateCategory. The id and name given to the constructor pass
 * unchanged to the screen's renameCategory or deleteCategory. After the dialog appears, the
 * screen's popupWindow is closed if one is set.
 */
package app.category.dialogs

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.ui.DialogHelpers
import com.notepad.color.note.keepnotes.onenote.R
import app.billing2.setThrottledClickListener
import app.color.FontResolver
import srk.apps.llc.newnotepad.presentation.screens.createcategory.CreateCategory

/**
 * A new instance is built for each category and action, so one listener always acts on the same
 * category.
 */
class CategoryDialogClickListener(
    val screen: CreateCategory,
    val categoryId: Int,
    val categoryName: String,
    val action: Int
) : View.OnClickListener {

    /**
     * The clicked view is ignored; all behaviour comes from the constructor values.
     */
    override fun onClick(v: View?) {
        // action 0 opens the rename dialog, any other value the delete dialog
        when (action) {

            0 -> {
                // The view is inflated with no parent and then given to the builder, which places
                // it inside the dialog.
                val dialogView = LayoutInflater.from(screen.context)
                    .inflate(R.layout.rename_category_dialog, null)

                val dialogBuilder = AlertDialog.Builder(screen.context)
                dialogBuilder.setView(dialogView)

                val dialog = dialogBuilder.create()

                // When the created dialog has no window, the safe call skips the transparent
                // background and the dialog still shows.
                dialog.window?.apply {
                    DialogHelpers.setTransparentBackground(this)
                }

                dialog.show()
                // Being cancelable lets a back press close the dialog with no rename or delete.
                dialog.setCancelable(true)

                // The lookups search the inflated view directly, so they work after show; a
                // missing id makes the later !! throw.
                val renameCancelButton = dialogView.findViewById<Button>(R.id.renameCancelBtn)
                val renameCategoryButton = dialogView.findViewById<Button>(R.id.renameCatBtn)
                val categoryNameEditText =
                    dialogView.findViewById<android.widget.EditText>(R.id.et_renameCategory)

                // apply the font family chosen in the settings
                when (DialogHelpers.getIntPref(screen.requireContext(), 0, "fontfamily", 0)) {
                    0 -> FontResolver.applyFont(R.font.karla, categoryNameEditText!!)
                    1 -> FontResolver.applyFont(R.font.acme, categoryNameEditText!!)
                    2 -> FontResolver.applyFont(R.font.arapey, categoryNameEditText!!)
                    3 -> FontResolver.applyFont(R.font.felipa, categoryNameEditText!!)
                    4 -> FontResolver.applyFont(R.font.segmono, categoryNameEditText!!)
                    5 -> FontResolver.applyFont(R.font.urbanist, categoryNameEditText!!)
                    6 -> FontResolver.applyFont(R.font.peasone, categoryNameEditText!!)
                }
                // The preference is read again for each view, so all three views get the same
                // font. For example, a stored 3 gives felipa to the text field and to both
                // buttons, while a value outside 0..6 leaves the layout's own font.
                when (DialogHelpers.getIntPref(screen.requireContext(), 0, "fontfamily", 0)) {
                    0 -> FontResolver.applyFont(R.font.karla, renameCategoryButton!!)
                    1 -> FontResolver.applyFont(R.font.acme, renameCategoryButton!!)
                    2 -> FontResolver.applyFont(R.font.arapey, renameCategoryButton!!)
                    3 -> FontResolver.applyFont(R.font.felipa, renameCategoryButton!!)
                    4 -> FontResolver.applyFont(R.font.segmono, renameCategoryButton!!)
                    5 -> FontResolver.applyFont(R.font.urbanist, renameCategoryButton!!)
                    6 -> FontResolver.applyFont(R.font.peasone, renameCategoryButton!!)
                }
                when (DialogHelpers.getIntPref(screen.requireContext(), 0, "fontfamily", 0)) {
                    0 -> FontResolver.applyFont(R.font.karla, renameCancelButton!!)
                    1 -> FontResolver.applyFont(R.font.acme, renameCancelButton!!)
                    2 -> FontResolver.applyFont(R.font.arapey, renameCancelButton!!)
                    3 -> FontResolver.applyFont(R.font.felipa, renameCancelButton!!)
                    4 -> FontResolver.applyFont(R.font.segmono, renameCancelButton!!)
                    5 -> FontResolver.applyFont(R.font.urbanist, renameCancelButton!!)
                    6 -> FontResolver.applyFont(R.font.peasone, renameCancelButton!!)
                }

                // Cancel only closes the dialog and leaves the category unchanged.
                renameCancelButton.setThrottledClickListener {
                    dialog.dismiss()
                }

                renameCategoryButton.setThrottledClickListener {
                    // The typed text is passed untrimmed, together with the id and the old name,
                    // so the screen can tell which category to rename.
                    screen.renameCategory(
                        categoryNameEditText.text.toString(),
                        categoryId,
                        categoryName
                    )
                    // The dialog closes right after the screen call, whatever the outcome of the
                    // rename.
                    dialog.dismiss()
                }

                // The popup is closed only after the new dialog is showing; when there is no
                // popup, the safe call does nothing.
                screen.popupWindow?.dismiss()
            }

            else -> {
                // This branch mirrors the rename branch but has no text field, only the two
                // buttons.
                val dialogView = LayoutInflater.from(screen.context)
                    .inflate(R.layout.delete_category_dialog, null)

                val dialogBuilder = AlertDialog.Builder(screen.context)
                dialogBuilder.setView(dialogView)

                val dialog = dialogBuilder.create()

                dialog.window?.apply {
                    DialogHelpers.setTransparentBackground(this)
                }

                dialog.show()
                dialog.setCancelable(true)

                val deleteCancelButton = dialogView.findViewById<Button>(R.id.deleteCancelBtn)
                val deleteCategoryButton = dialogView.findViewById<Button>(R.id.deleteCatBtn)

                // apply the font family chosen in the settings
                when (DialogHelpers.getIntPref(screen.requireContext(), 0, "fontfamily", 0)) {
                    // The same font rule applies to both delete buttons, and values outside 0..6
                    // keep the default font.
                    0 -> FontResolver.applyFont(R.font.karla, deleteCancelButton!!)
                    1 -> FontResolver.applyFont(R.font.acme, deleteCancelButton!!)
                    2 -> FontResolver.applyFont(R.font.arapey, deleteCancelButton!!)
                    3 -> FontResolver.applyFont(R.font.felipa, deleteCancelButton!!)
                    4 -> FontResolver.applyFont(R.font.segmono, deleteCancelButton!!)
                    5 -> FontResolver.applyFont(R.font.urbanist, deleteCancelButton!!)
                    6 -> FontResolver.applyFont(R.font.peasone, deleteCancelButton!!)

                }
                when (DialogHelpers.getIntPref(screen.requireContext(), 0, "fontfamily", 0)) {
                    0 -> FontResolver.applyFont(R.font.karla, deleteCategoryButton!!)
                    1 -> FontResolver.applyFont(R.font.acme, deleteCategoryButton!!)
                    2 -> FontResolver.applyFont(R.font.arapey, deleteCategoryButton!!)
                    3 -> FontResolver.applyFont(R.font.felipa, deleteCategoryButton!!)
                    4 -> FontResolver.applyFont(R.font.segmono, deleteCategoryButton!!)
                    5 -> FontResolver.applyFont(R.font.urbanist, deleteCategoryButton!!)
                    6 -> FontResolver.applyFont(R.font.peasone, deleteCategoryButton!!)

                }
                deleteCancelButton.setThrottledClickListener {
                    dialog.dismiss()
                }

                deleteCategoryButton.setThrottledClickListener {
                    // Deletion goes by both id and name, and the dialog closes afterwards.
                    screen.deleteCategory(categoryId, categoryName)
                    dialog.dismiss()
                }

                screen.popupWindow?.dismiss()
            }
        }
    }
}
