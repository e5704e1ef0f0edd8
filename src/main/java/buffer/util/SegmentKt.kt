package buffer.util

import app.buffer.SegmentedBuffer

/**
 * Returns the index of the segment that contains the byte at `pos`.
 */
fun segmentForOffset(buffer: SegmentedBuffer, pos: Int): Int {
  val directory = buffer.directory
  // Byte pos lies in the first segment whose directory entry is at least pos + 1. With entries [3,
  // 7], pos 2 gives 0 and pos 3 gives 1.
  val value = pos + 1

  // Binary search over the first segments.size entries of the directory.
  var left = 0
  var right = buffer.segments.size - 1
  while (left <= right) {
    val mid = (left + right) ushr 1
    val midVal = directory[mid]
    when {
      midVal < value -> left = mid + 1
      midVal > value -> right = mid - 1
      else -> return mid
    }
  }

  // Not found: the insertion point is the segment.
  return left
}
