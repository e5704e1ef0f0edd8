package app.category.dialogs

import android.app.AlertDialog
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Ref
import notes.model.NoteCategories
import srk.apps.llc.newnotepad.presentation.screens.createcategory.CreateCategory

// Observer callback: adds the category unless one with the same trimmed name already exists
class CategoryNameResultHandler(
    private val screen: CreateCategory,
    private val duplicateFound: Ref.BooleanRef,
    private val activity: FragmentActivity?,
    private val created: Ref.BooleanRef,
    private val dialog: AlertDialog
) : (List<NoteCategories>) -> Unit {

    /** Runs once per add click, against the categories loaded at that moment. */
    override fun invoke(categories: List<NoteCategories>) {
        for (category in categories) {
            // Exact, case-sensitive match against the trimmed input; stored names are compared as
            // they are.
            if (category.categoryName == screen.categoryName.trim().toString()) {
                if (!duplicateFound.element) {
                    Toast.makeText(activity, "Category with the same name already exists...", Toast.LENGTH_SHORT).show()
                }
                duplicateFound.element = true
                created.element = true
                break
            }
        }

        if (!created.element) {
            val trimmedCategoryName = screen.categoryName.trim().toString()

            if (trimmedCategoryName.isNotEmpty()) {
                val newCategory = NoteCategories(0, trimmedCategoryName, 0)
                screen.viewModel.insertCategory(newCategory)
                screen.categoryAdapter?.notifyDataSetChanged()
                duplicateFound.element = true
                Toast.makeText(activity, "Category Created Successfully...", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(activity, "Invalid Category Name", Toast.LENGTH_SHORT).show()
            }
        }
        // Closes the dialog in every branch, the invalid-name one included.
        dialog.dismiss()
    }
}
