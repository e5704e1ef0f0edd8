package app.home

import android.content.DialogInterface
import srk.apps.llc.newnotepad.MainActivity

/**
 * Set on the permission sheets (1 and 3 the home notification sheets, 8 the editor's camera
 * sheet, 9 its reminder notification sheet). Showing a sheet clears MainActivity.isEnabled so no
 * app-open ad covers it; closing it, by any button, sets the flag again.
 */
class DismissListener(@JvmField val code: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        MainActivity.isEnabled = true
    }
}
