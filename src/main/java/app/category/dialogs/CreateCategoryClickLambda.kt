/*
 * Handles the add-category click by storing the typed name on the screen. An empty name stops with
 * a toast and keeps the dialog open. Otherwise the categories currently held in the view model's
 * LiveData go to CategoryNameResultHandler, which checks for duplicates, inserts the category and
 * dismisses the dialog.
 */
package app.category.dialogs

import android.app.AlertDialog
import android.text.TextUtils
import android.widget.EditText
import android.widget.Toast
import notes.model.NoteCategories
import kotlin.jvm.internal.Ref
import srk.apps.llc.newnotepad.presentation.screens.createcategory.CreateCategory

class CreateCategoryClickLambda(
    private val screen: CreateCategory,
    private val nameInput: EditText,
    private val dialog: AlertDialog
) : () -> Unit {

    override fun invoke() {
        screen.categoryName = nameInput.text.toString()

        // A name made only of spaces passes this check; "   " is later trimmed to empty by the
        // handler and rejected there.
        if (TextUtils.isEmpty(screen.categoryName)) {
            Toast.makeText(screen.activity, "Please Give Some Name To Category...", Toast.LENGTH_SHORT).show()
            return
        }

        val duplicateFound = Ref.BooleanRef()
        val created = Ref.BooleanRef()

        // Each click gets fresh flags and is checked once against the categories on screen.
        @Suppress("UNCHECKED_CAST")
        val categories = screen.viewModel.categoriesLiveData.value as? List<NoteCategories> ?: emptyList()
        // An empty or non-list LiveData value becomes an empty list, so no duplicate can be found
        // and the name is inserted.
        CategoryNameResultHandler(screen, duplicateFound, screen.activity, created, dialog).invoke(categories)
    }
}
