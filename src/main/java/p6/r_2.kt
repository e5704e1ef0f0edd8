/*
 * A Runnable whose mode b selects one of four actions. For modes 0 to 2, c is the Boolean value
 * that the action applies. For mode 3, c is a pending flag: a() sets it when it posts, and run
 * clears it at the end, so only one post is outstanding at a time. Mode 3 takes a statistics
 * snapshot under a lock and then zeroes every counter.
 */
package p6

import android.os.Handler
import e5.h_2
import g2.e0_2
import app.tapjoy.b_2
import v6.n_2
import xl.g_2
import xl.p_2

class r_2(
    val b: Int,
    val d: Any?,
    var c: Boolean
) : Runnable {

    /**
     * Builds mode 3 with c set to false, meaning nothing is posted yet.
     */
    constructor(d: p_2) : this(3, d, false)

    override fun run() {
        when (b) {
            0 -> {
                val owner = d as h_2
                val value = c
                n_2.a()
                val state = owner.b as e0_2
                val older = state.c
                state.c = value
                // The listener is notified only on a real change, so posting the same value twice
                // notifies it once.
                if (older != value) {
                    (state.d as a_2).a(value)
                }
            }
            1 -> {
                val owner = d as t_2
                owner.c.a(c)
            }
            2 -> {
                val binding = d as b_2
                if (c) {
                    binding.f.setVisibility(0)
                } else {
                    binding.f.setVisibility(4)
                }
            }
            else -> {
                val profiler = d as p_2
                // The check, the snapshot and the reset all run under one lock, so other blocks
                // synchronized on profiler.b never see counters half reset.
                synchronized(profiler.b) {
                    val stats = profiler.b
                    // Take a snapshot only when some counter holds data, then reset all counters
                    var hasThreadData = false
                    // The scan of per-entry counters runs only when stats.b.b is zero, and it
                    // stops at the first entry with a positive count.
                    if (stats.b.b > 0) {
                        hasThreadData = true
                    } else {
                        val iterator = stats.c.entries.iterator()
                        while (iterator.hasNext()) {
                            @Suppress("UNCHECKED_CAST")
                            val entryStats = iterator.next().value as g_2
                            if (entryStats.b > 0) {
                                hasThreadData = true
                                break
                            }
                        }
                    }
                    if (hasThreadData) {
                        stats.a()
                    }
                    // The reset runs whether or not a snapshot was taken, so every counter starts
                    // the next period at zero.
                    stats.a.a = 0L
                    stats.a.b = 0
                    stats.b.a = 0L
                    stats.b.b = 0
                    for (profile in stats.c.entries) {
                        @Suppress("UNCHECKED_CAST")
                        val metricsProfile = profile.value as g_2
                        metricsProfile.a = 0L
                        metricsProfile.b = 0
                    }
                }
                // c is cleared only after the work is done, so a call to a() made while this runs
                // is ignored, and the next call posts again.
                c = false
            }
        }
    }

    // Posts this runnable only if it is not already pending
    fun a(handler: Handler) {
        // c stays true from the post until run finishes, which makes repeated calls before then
        // no-ops.
        if (!c) {
            handler.post(this)
            c = true
        }
    }
}
