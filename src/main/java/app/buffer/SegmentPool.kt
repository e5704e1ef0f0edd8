package app.buffer

import java.util.concurrent.atomic.AtomicReference

object SegmentPool {
    /** Maximum number of bytes kept in a single bucket. */
    private const val MAX_SIZE_PER_BUCKET = 65536

    /**
     * A sentinel compared by identity. A bucket holding it is in use by one thread.
     */
    @JvmField
    val emptySegment = Segment(
        data = ByteArray(0),
        pos = 0,
        limit = 0,
        shared = false
    )

    /**
     * The number of hash buckets.
     *
     * This is a power of 2, so a thread id can be masked to pick a bucket.
     */
    @JvmField
    val bucketCount = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)

    @JvmField
    val hashBuckets = Array(bucketCount) { AtomicReference<Segment?>() }

    fun recycle(segment: Segment) {
        require(segment.next == null)
        require(segment.prev == null)
        if (segment.shared) return
        val hashBucket = ((Thread.currentThread().id) and (bucketCount - 1L)).toInt()
        val bucketHolder = hashBuckets[hashBucket]

        // Taking the bucket locks it, so every later path must store a value back.
        val oldSegment = bucketHolder.getAndSet(emptySegment)
        // The segment is simply not pooled.
        if (oldSegment === emptySegment) return // This bucket has been taken by another thread.

        val oldSize = oldSegment?.limit ?: 0
        if (oldSize >= MAX_SIZE_PER_BUCKET) {
            // Our bucket is full.
            bucketHolder.set(oldSegment)
            return
        }
        segment.next = oldSegment
        segment.pos = 0
        // The head's `limit` holds the byte total of the whole chain, so the third segment gets
        // 24576. A bucket stops growing at 65536, which is eight segments.
        segment.limit = oldSize + SEGMENT_SIZE

        bucketHolder.set(segment)
    }

    fun take(): Segment {
        val hashBucket = ((Thread.currentThread().id) and (bucketCount - 1L)).toInt()
        val bucketHolder = hashBuckets[hashBucket]

        val result = bucketHolder.getAndSet(emptySegment)
        if (result === emptySegment) {
            // We didn't get a segment. Some other thread is using this bucket.
            return Segment()
        } else if (result == null) {
            // We got the bucket, but it is empty. Release it and allocate a new segment.
            bucketHolder.set(null)
            return Segment()
        } else {
            // We have a usable segment! Take it off the linked list and we're done.
            bucketHolder.set(result.next)
            result.next = null
            // Clears the chain total stored by `recycle`. `pos` is already 0.
            result.limit = 0
            return result
        }
    }
}
