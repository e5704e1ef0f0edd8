// Stand-in for Firebase Sessions' settings cache (firebase-sessions is not served): the
// current settings (c).
package md

import java.util.concurrent.atomic.AtomicReference

class f0_2 {
    @JvmField
    val c = AtomicReference<p_2?>(null)
}
