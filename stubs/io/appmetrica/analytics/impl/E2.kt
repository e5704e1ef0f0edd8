// Stand-in for an AppMetrica internal (io.appmetrica.analytics, not served) that a merged app class
// names; no app path reaches it.
package io.appmetrica.analytics.impl

import android.app.ActivityManager

object E2 {
    /** Whether the device is a low-RAM one. */
    @JvmStatic
    fun c(activityManager: ActivityManager): Any? = activityManager.isLowRamDevice
}
