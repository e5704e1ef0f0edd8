// Stand-in for media3's BinarySearchSeeker.SeekTimestampConverter (protected in media3 1.4.1): maps
// a seek time to a target position (ActionDispatcher's FLAC kind).
package seeking

interface PositionMapper {
    fun timeUsToIndex(timeUs: Long): Long
}
