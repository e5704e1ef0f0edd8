// Stand-in for an AppMetrica internal (io.appmetrica.analytics, not served) that a merged app class
// names; no app path reaches it.
package io.appmetrica.analytics.impl

/** Decides whether a failure is to be reported. */
interface s6_2 {
    fun a(e: Throwable): Boolean
}
