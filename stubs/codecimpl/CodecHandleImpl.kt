// Stand-in for an unidentified library codec handle (imported as codecimpl.CodecHandleImpl): holds
// the decoder name, MIME type, capabilities and size it was made with.
package codecimpl

import android.media.MediaCodecInfo
import codec.CodecHandle

class CodecHandleImpl(
    val decoderName: String,
    val mimeType: String,
    val capabilities: MediaCodecInfo.CodecCapabilities?,
    val width: Int,
    val height: Int
) : CodecHandle
