// Stand-in for Unity Ads' AndroidWebViewContainer (Unity Ads is not served): its touch hook (a),
// which here handles nothing.
package com.unity3d.ads.adplayer

import android.view.MotionEvent
import android.view.View

class AndroidWebViewContainer {
    companion object {
        @JvmStatic
        fun a(container: AndroidWebViewContainer, view: View, event: MotionEvent): Boolean = false
    }
}
