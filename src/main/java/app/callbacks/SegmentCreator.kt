@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import kotlinx.coroutines.sync.SemaphoreSegment
import kotlin.jvm.functions.Function2

// Creates the semaphore segment that follows the given one.
object SegmentCreator : Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    /**
     * The new segment gets id p1, links back to p2 and starts with zero pointers.
     */
    override fun invoke(p1: Long, p2: SemaphoreSegment?): SemaphoreSegment =
        SemaphoreSegment(p1, p2, 0)
}
