// Stand-in for an AppMetrica internal (io.appmetrica.analytics, not served) that a merged app class
// names; no app path reaches it.
package io.appmetrica.analytics.impl

import android.app.Activity

object Dm {
    /** The activity's component name, as AppMetrica reports the current screen. */
    @JvmStatic
    fun b(activity: Activity): Any? = activity.componentName?.flattenToShortString()
}
