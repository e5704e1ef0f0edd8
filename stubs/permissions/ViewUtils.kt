// Stand-in for the Android Permissions library's Permissions.check (nabinbhandari, not served):
// asks the system for the permissions not yet granted and tells the handler the outcome.
package permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import components.executors.DebugLogger

object ViewUtils {
    @JvmStatic
    fun requestPermissions(context: Context, permissions: Array<String>, rationale: String?, handler: DebugLogger) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            handler.onGranted()
            return
        }
        val activity = context as ComponentActivity
        activity.activityResultRegistry.register("permissions.check", ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val denied = ArrayList(result.filterValues { granted -> !granted }.keys)
            if (denied.isEmpty()) handler.onGranted() else handler.onDenied(context, denied)
        }.launch(missing.toTypedArray())
    }
}
