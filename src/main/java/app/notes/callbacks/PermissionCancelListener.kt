package app.notes.callbacks

import android.content.DialogInterface

/**
 * The "Cancel" button of a permission prompt: closes the prompt; the feature stays off. [kind] 0
 * is the gallery permission (NoteResultHandler).
 */
class PermissionCancelListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
