package app.buffer

/** Size in bytes of the byte array backing every owned segment. */
const val SEGMENT_SIZE = 8192

/**
 * Holds a slice of `data`; the readable bytes are `data[pos until limit]`, and only an owner
 * segment may have bytes appended past `limit`.
 */
class Segment {

    @JvmField
    val data: ByteArray
    @JvmField
    var pos: Int = 0
    @JvmField
    var limit: Int = 0

    /** True if other segments or byte strings use the same byte array. */
    @JvmField
    var shared: Boolean

    /** True if this segment owns the byte array and can append to it, extending `limit`. */
    @JvmField
    val owner: Boolean

    /** Next segment in a linked or circularly-linked list. */
    @JvmField
    var next: Segment? = null

    /** Previous segment in a circularly-linked list. */
    @JvmField
    var prev: Segment? = null

    constructor() {
        this.data = ByteArray(SEGMENT_SIZE)
        this.owner = true
        this.shared = false
    }

    /**
     * Segments built this way never own their array, so `writeTo` refuses them as a sink.
     */
    constructor(data: ByteArray, pos: Int, limit: Int, shared:Boolean ) {
        this.data = data
        this.pos = pos
        this.limit = limit
        this.owner = false
        this.shared = shared
    }

    /**
     * Removes this segment from its circularly-linked list and returns its successor,
     * or null if this was the only segment in the list.
     */
    fun pop(): Segment? {
        // The successor is taken before unlinking. A segment whose `next` is itself is alone, so
        // null is returned. Both links must be set.
        val result: Segment? = if (next != this) next else null
        prev!!.next = next
        next!!.prev = prev
        next = null
        prev = null
        return result
    }

    /**
     * Inserts `segment` immediately after this.
     */
    fun push(segment: Segment) {
        segment.prev = this
        segment.next = this.next
        this.next!!.prev = segment
        this.next = segment
    }

    /**
     * Marks this segment as shared and returns a new segment over the same byte array.
     */
    fun share(
    ): Segment {
        // The original is flagged too, so `writeTo` will not shift its bytes under the copy, and
        // `SegmentPool.recycle` drops it.
        shared = true
        return Segment(
            data,
            this.pos,
            this.limit,
            true
        )
    }

    /** Moves `byteCount` bytes from this segment to `sink`. */
    fun writeTo(
        sink: Segment,
        byteCount: Int
    ) {
        if (!sink.owner) throw IllegalStateException("only owner can write")
        if (sink.limit + byteCount > SEGMENT_SIZE) {
            // We can't fit byteCount bytes at the sink's current position. Shift sink first.
            if (sink.shared) throw IllegalArgumentException()
            // Even after shifting to index 0, the unread bytes plus `byteCount` must fit. For
            // example, pos 1000, limit 8000 and 1000 more bytes gives 9000 > 8192, but 7000 + 1000
            // = 8000 after the shift.
            if (sink.limit + byteCount - sink.pos > SEGMENT_SIZE) throw IllegalArgumentException()
            sink.data.copyInto(
                sink.data,
                startIndex = sink.pos,
                endIndex = sink.limit,
                destinationOffset = 0
            )
            // `limit` is reduced before `pos` is zeroed, because it needs the old `pos`.
            sink.limit -= sink.pos
            sink.pos = 0
        }

        data.copyInto(
            sink.data,
            startIndex = pos, endIndex = pos + byteCount,
            destinationOffset = sink.limit
        )
        sink.limit += byteCount
        pos += byteCount
    }
}
