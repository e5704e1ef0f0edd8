// Stand-in for an unidentified library factory merged into app/playback/PlaybackSupport (imported
// as codec.CodecProvider): makes a codec handle from its configuration.
package codec

interface CodecProvider {
    fun getMediaCodecInfo(configuration: CodecConfig): CodecHandle
}
