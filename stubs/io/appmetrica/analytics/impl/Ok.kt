// Stand-in for an AppMetrica internal (io.appmetrica.analytics, not served) that a merged app class
// names; no app path reaches it.
package io.appmetrica.analytics.impl

import android.telephony.SubscriptionManager

object Ok {
    /** The active SIM subscriptions (none without the phone-state permission). */
    @JvmStatic
    fun b(subscriptionManager: SubscriptionManager): Any? =
        try { subscriptionManager.activeSubscriptionInfoList } catch (e: SecurityException) { null }
}
