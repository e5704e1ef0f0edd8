package app.category.dialogs

import android.app.AlertDialog
import android.text.TextUtils
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref
import srk.apps.llc.newnotepad.presentation.screens.createcategory.CreateCategory

class CreateCategoryClickLambda(
    private val screen: CreateCategory,
    private val nameInput: EditText,
    private val dialog: AlertDialog
) : () -> Unit {

    override fun invoke() {
        screen.categoryName = nameInput.text.toString()

        // Only an empty string is rejected here; a whitespace-only name passes and is rejected
        // after trimming by CategoryNameResultHandler.
        if (TextUtils.isEmpty(screen.categoryName)) {
            Toast.makeText(screen.activity, "Please Give Some Name To Category...", Toast.LENGTH_SHORT).show()
            return
        }

        val duplicateFound = Ref.BooleanRef()
        val created = Ref.BooleanRef()

        // Each click gets fresh flags, and LiveData delivers the current list at once if one is
        // set.
        screen.viewModel.categoriesLiveData.observe(
            screen.viewLifecycleOwner,
            Observer(CategoryNameResultHandler(screen, duplicateFound, screen.activity, created, dialog))
        )
    }
}
