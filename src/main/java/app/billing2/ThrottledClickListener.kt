package app.billing2

import android.os.SystemClock
import android.view.View
import app.encoding.AnalyticsLogger

class ThrottledClickListener(
    private val minIntervalMs: Long, // Time interval to throttle clicks
    private val analytics: String?, // Analytics event name; null or empty sends none
    private val action: () -> Any?, // Action to execute on click
) : View.OnClickListener {

    // Method: onClick
    override fun onClick(v: View) {
        // The last click time is shared by all throttled listeners
        val now = SystemClock.elapsedRealtime()
        // Clicks within minIntervalMs of the last accepted click are dropped without logging,
        // whichever view the listener is on.
        if (now - ViewUtils.lastClickTime < minIntervalMs) return
        if (!analytics.isNullOrEmpty()) AnalyticsLogger.logEvent(analytics)
        // Also set before the action, so a click the action itself performs (search's
        // openKeyboard clicks its own field) is dropped instead of recursing.
        ViewUtils.lastClickTime = now
        action()
        // The time is read after action() returns, so the throttle window starts when the action
        // finishes.
        ViewUtils.lastClickTime = SystemClock.elapsedRealtime()
    }
}
