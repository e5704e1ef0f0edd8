// Stand-in for an ad SDK's touch handler (Unity Ads, not served) that ViewTouchListener kinds 1
// and 2 forward each touch to.
package ad.parsing

import android.view.MotionEvent

interface TouchHandler {
    fun handleTouch(event: MotionEvent)
}
