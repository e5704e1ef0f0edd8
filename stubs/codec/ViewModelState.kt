// Stand-in for media3's MediaCodecUtil.ScoreProvider (private in media3 1.4.1): scores a decoder
// for a format (ActionDispatcher's codec kind).
package codec

interface ViewModelState {
    fun score(candidate: Any?): Int
}
