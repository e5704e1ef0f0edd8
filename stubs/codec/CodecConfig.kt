// Stand-in for an unidentified library codec configuration (imported as codec.CodecConfig): the
// fields app/playback/PlaybackSupport reads.
package codec

import android.media.MediaCodecInfo

class CodecConfig(
    val decoderName: String,
    val mimeType: String,
    val capabilities: MediaCodecInfo.CodecCapabilities?,
    val width: Int,
    val height: Int
)
