// Stand-in for DivKit's error reporting to a div view's error collector (DivKit is not served here):
// the error is logged.
package app.support

import android.util.Log
import android.view.View

object SupportUtils {
    @JvmStatic
    fun reportError(view: View, error: Throwable) {
        Log.e("Div2View", "error in view $view", error)
    }
}
