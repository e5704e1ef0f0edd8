// Stand-in for media3's VideoFrameReleaseHelper (its vsync fields are private in media3 1.4.1).
package video

class CryptoResult {
    var frameIntervalNs = -9223372036854775807L
    var frameOffsetNs = -9223372036854775807L
}
