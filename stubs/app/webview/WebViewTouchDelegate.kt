// Stand-in for a Unity Ads web-view touch delegate (Unity Ads is not served): its touch hook
// (handleTouch), which here handles nothing.
package app.webview

import android.view.MotionEvent
import android.view.View

class WebViewTouchDelegate {
    companion object {
        @JvmStatic
        fun handleTouch(delegate: WebViewTouchDelegate, view: View, event: MotionEvent): Boolean = false
    }
}
