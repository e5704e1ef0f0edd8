package app.notes.callbacks

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment

/**
 * The "Settings" button of a permanently-denied permission prompt: opens this app's details page
 * in the system settings, where the permission can be granted by hand. [kind] 0 is the gallery
 * permission (NoteResultHandler); every kind does the same.
 */
class PermissionSettingsListener(private val fragment: Fragment, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val context = fragment.context ?: return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
        fragment.startActivity(intent)
        dialog.dismiss()
    }
}
