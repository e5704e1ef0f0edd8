@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import kotlinx.coroutines.sync.SemaphoreSegment
import kotlin.jvm.functions.Function2

// Creates the semaphore segment that follows the given one.
object SegmentCreatorRef : Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    /**
     * Same as SegmentCreator: id p1, previous segment p2, zero initial pointers.
     */
    override fun invoke(p1: Long, p2: SemaphoreSegment?): SemaphoreSegment =
        SemaphoreSegment(p1, p2, 0)
}
