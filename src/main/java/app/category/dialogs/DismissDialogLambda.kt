/*
 * Closes the given dialog when invoked; variant 0, 1 and every other value all lead to the same
 * dismiss call.
 */
package app.category.dialogs

import android.app.AlertDialog

class DismissDialogLambda(
    private val dialog: AlertDialog,
    private val variant: Int
) : () -> Unit {

    override fun invoke() {
        when (variant) {
            0 -> {
                dialog.dismiss()
            }

            1 -> {
                dialog.dismiss()
            }

            else -> {
                dialog.dismiss()
            }
        }
    }
}
