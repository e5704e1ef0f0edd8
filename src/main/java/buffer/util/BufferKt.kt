package buffer.util

import app.buffer.Buffer2
import app.buffer.Options
import app.buffer.Segment

/** The ASCII bytes of the hexadecimal digits 0-9 and a-f. */
val HEX_DIGIT_BYTES =
  "0123456789abcdef".toByteArray()

/**
 * Reads the line that ends at `index` and consumes its terminator, either \n or \r\n.
 */
internal fun readUtf8LineAt(buffer: Buffer2, index: Long): String {
  val string: String
  // The index > 0 check keeps a line ending at the very first byte from reading at -1.
  if (index > 0L && buffer.getByte(index - 1L).toInt() == '\r'.code) {
    // The line ends in \r\n. Return the string and consume both bytes.
    string = buffer.readString(index - 1L, Charsets.UTF_8)
    buffer.skip(2L)
  } else {
    // The line ends in just \n.
    string = buffer.readString(index, Charsets.UTF_8)
    buffer.skip(1L)
  }
  return string
}

/**
 * Returns the index of the longest option in `options` that prefixes the bytes of `buffer`, or -1
 * if none does. When the buffer runs out before the result is certain, returns -2 if
 * `selectTruncated` is set.
 */
fun select(
  buffer: Buffer2,
  options: Options,
  selectTruncated: Boolean
): Int {
  // An empty buffer has no head. Whether any option matches depends on bytes that have not arrived
  // yet.
  val head = buffer.head ?: return if (selectTruncated) -2 else -1
  var currentHead: Segment? = head

  var currentSegmentBuffer = head.data
  var currentSegmentPos = head.pos
  var currentSegmentLimit = head.limit

  val trie = options.trie
  var triePos = 0
  var prefixIndex = -1

  navigateTrie@
  while (true) {
    // Each trie node starts with this pair: a scan length (negative) or a choice count, then an
    // option index or -1.
    val scanOrSelect = trie[triePos++]
    val possiblePrefixIndex = trie[triePos++]

    // Remembers the longest option matched so far, returned if a longer match fails.
    if (possiblePrefixIndex != -1) {
      prefixIndex = possiblePrefixIndex
    }

    // No bytes left to select: the result depends on data not yet in the buffer.
    if (currentHead == null) {
      break@navigateTrie
    }

    val nextStep: Int

    if (scanOrSelect < 0) {
      // A scan: the following bytes must match the trie one after another.
      val trieLimit = triePos + -scanOrSelect
      while (true) {
        // The byte is masked to 0..255 so it compares equal to the trie's unsigned entries.
        val byte = currentSegmentBuffer[currentSegmentPos++].toInt() and 0xff
        if (byte != trie[triePos++]) return prefixIndex // Fail 'cause we don't match the options.

        val isComplete = triePos == trieLimit

        if (currentSegmentPos == currentSegmentLimit) {
          // Advance to the next buffer segment.
          currentHead = currentHead!!.next!!
          currentSegmentPos = currentHead.pos
          currentSegmentLimit = currentHead.limit
          currentSegmentBuffer = currentHead.data
          if (currentHead === head) {
            // The buffer ran out before the scan completed.
            if (!isComplete) break@navigateTrie
            // A null head makes the next node record its prefix and then stop, instead of reading
            // past the end.
            currentHead = null
          }
        }

        if (isComplete) {
          nextStep = trie[triePos]
          break
        }
      }
    } else {
      // A select: one byte picks one of `selectChoiceCount` choices.
      val selectChoiceCount = scanOrSelect
      val byte = currentSegmentBuffer[currentSegmentPos++].toInt() and 0xff
      val selectLimit = triePos + selectChoiceCount
      while (true) {
        if (triePos == selectLimit) return prefixIndex

        if (byte == trie[triePos]) {
          // The next steps sit right after the choice bytes, at the same offset as the matched
          // byte.
          nextStep = trie[triePos + selectChoiceCount]
          if (currentSegmentPos == currentSegmentLimit) {
            // Advance to the next buffer segment.
            currentHead = currentHead.next!!
            currentSegmentPos = currentHead.pos
            currentSegmentLimit = currentHead.limit
            currentSegmentBuffer = currentHead.data
            if (currentHead === head) {
              currentHead = null
            }
          }
          break
        }

        triePos++
      }
    }

    // A non-negative step is the index of the matched option.
    if (nextStep >= 0) return nextStep

    // Follow the link.
    triePos = -nextStep
  }

  // The data ran out mid-match, so a longer option might still match once more bytes arrive.
  if (selectTruncated) return -2

  return prefixIndex
}
