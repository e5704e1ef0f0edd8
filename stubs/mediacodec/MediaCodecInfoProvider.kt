// Stand-in for media3's MediaCodecUtil.MediaCodecListCompat (served, but private to MediaCodecUtil):
// the codec list that app/playback/PlaybackSupport implements over android.media.MediaCodecList.
package mediacodec

import android.media.MediaCodecInfo

interface MediaCodecInfoProvider {
    fun getCodecCount(): Int

    fun getCodecInfoAt(index: Int): MediaCodecInfo

    fun secureDecodersExplicit(): Boolean

    fun secureDecoderRequired(feature: String?, mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean

    fun authorizationHeaderValue(feature: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean
}
