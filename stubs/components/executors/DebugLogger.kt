// Stand-in for the Android Permissions library's PermissionHandler (nabinbhandari, not served):
// the callback that Permissions.check (here permissions.ViewUtils.requestPermissions) reports to.
package components.executors

import android.content.Context

abstract class DebugLogger {
    /** Every permission asked for is granted. */
    open fun onGranted() {}

    /** Some permissions were refused; [deniedPermissions] names them. */
    open fun onDenied(context: Context, deniedPermissions: ArrayList<String>) {}
}
