/*
 * Handles a denied runtime permission request: it logs the denied names, shows a toast, clears a
 * shared granted flag and notifies MainActivity.
 */
package app.hilt.context

import android.content.Context
import android.widget.Toast
import components.executors.DebugLogger
import kotlin.jvm.internal.Ref
import srk.apps.llc.newnotepad.MainActivity
import app.billing2.ViewUtils

class PermissionDeniedCallback(
    val permissionGranted: Ref.BooleanRef,
    val activity: MainActivity
) : DebugLogger() {
    override fun onDenied(context: Context, permissions: ArrayList<String>) {
        // For [CAMERA, RECORD_AUDIO] this builds "Denied: CAMERA RECORD_AUDIO"; an empty list
        // leaves just "Denied:".
        val stringBuilder = StringBuilder("Denied:")
        for (perm in permissions) {
            stringBuilder.append(" ")
            stringBuilder.append(perm)
        }
        ViewUtils.log(stringBuilder.toString())
        Toast.makeText(context, "Permission Denied.", 0).show()
        // The flag is cleared before onPermissionDenied runs, so code there that reads the same
        // BooleanRef already sees false.
        permissionGranted.element = false
        activity.onPermissionDenied()
    }
}
