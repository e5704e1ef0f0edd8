package recorder

import android.media.AudioFormat

/**
 * AudioRecord settings for WaveRecorder: 16-bit mono PCM at 44.1 kHz unless changed.
 */
data class RecorderConfig(
    var sampleRate: Int = 44100,
    var channelConfig: Int = AudioFormat.CHANNEL_IN_MONO,
    var audioFormat: Int = AudioFormat.ENCODING_PCM_16BIT
)
