// Stand-in for an AppMetrica internal (io.appmetrica.analytics, not served) that a merged app class
// names; no app path reaches it.
package io.appmetrica.analytics.impl

object j2_2 {
    /** Every failure is reported. */
    @JvmStatic
    fun a(e: Throwable): Boolean = true
}
