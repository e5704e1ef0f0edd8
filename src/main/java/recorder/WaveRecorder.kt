package recorder

import android.media.AudioFormat
import android.media.AudioRecord
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.RandomAccessFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class WaveRecorder(path: String = "") {

    /**
     * Đường dẫn file ghi âm
     */
    var filePath = path

    /**
     * Cấu hình ghi âm
     */
    var config = RecorderConfig()

    var onStartListener: ((RecorderState) -> Unit)? = null

    /**
     * Listener trạng thái ghi âm
     */
    var onStateChangeListener: ((RecorderState) -> Unit)? = null


    var onDataListener: ((ByteArray) -> Unit)? = null

    /**
     * Trạng thái ghi âm
     */
    @Volatile
    var recording: Boolean = false

    /**
     * Trạng thái tạm dừng ghi âm
     */
    @Volatile
    var isPaused = false

    /**
     * Trình ghi âm
     */
    lateinit var audioRecord: AudioRecord

    /**
     * Kích thước buffer
     */
    var bufferSize = 0

    // The loop started by start(); stopRecording waits for it before writing the header.
    private var recordJob: Job? = null
    private val mainHandler by lazy { android.os.Handler(android.os.Looper.getMainLooper()) }

    /**
     * Bắt đầu ghi âm: builds the AudioRecord from config and runs the write loop on IO.
     */
    @android.annotation.SuppressLint("MissingPermission")
    fun start() {
        bufferSize = AudioRecord.getMinBufferSize(config.sampleRate, config.channelConfig, config.audioFormat)
        audioRecord = AudioRecord(android.media.MediaRecorder.AudioSource.MIC, config.sampleRate, config.channelConfig, config.audioFormat, bufferSize)
        audioRecord.startRecording()
        recording = true
        isPaused = false
        onStartListener?.invoke(RecorderState.RECORDING)
        onStateChangeListener?.invoke(RecorderState.RECORDING)
        recordJob = CoroutineScope(Dispatchers.IO).launch { recordLoop() }
    }

    /**
     * Ghi dữ liệu vào file
     */
    internal suspend fun recordToFile() {
        // This local shadows the bufferSize property, which this method leaves unchanged.
        val bufferSize = AudioRecord.getMinBufferSize(config.sampleRate, config.channelConfig, config.audioFormat)
        val data = ByteArray(bufferSize)
        val file = File(filePath)
        val os = FileOutputStream(file)
        try {
        // Room for the 44-byte header that stopRecording writes over it.
        os.write(ByteArray(44))

        while (recording) {
            val count = audioRecord.read(data, 0, bufferSize)
            if (count > 0) {
                // While paused, reads continue and the listener still gets data, but nothing is
                // written to the file.
                if (!isPaused) {
                    os.write(data, 0, count)

                }
                // The listener runs on the main thread with a copy; posting (not switching
                // context) lets stopRecording wait for this loop from the main thread.
                val chunk = data.copyOf(count)
                mainHandler.post { onDataListener?.invoke(chunk) }
            }
        }
        } finally {
            os.close()
        }
    }

    /**
     * Dừng ghi âm
     */
    fun stopRecording() {
        // Without an initialized AudioRecord nothing happens, and STOP is not reported.
        if (this::audioRecord.isInitialized && audioRecord.state == AudioRecord.STATE_INITIALIZED) {
            // Clearing the flag ends the loop in recordToFile, which closes its own stream.
            recording = false
            isPaused = false

            // Let the loop finish its last write and close the file before it is sized.
            runBlocking { recordJob?.join() }
            audioRecord.stop()
            audioRecord.release()

            val filePath = filePath
            val config = config

            val file = File(filePath)

            // Kích thước của dữ liệu âm thanh (tổng kích thước tệp - 44 byte header)
            val audioLen = FileInputStream(file).use { it.channel.size() } - 44

            val fos = RandomAccessFile(file, "rw")
            fos.seek(0)

            // The RIFF size leaves out the 8-byte id and size field, so 1000 audio bytes give
            // 1036.
            val totalLen = audioLen + 44 - 8
            // bits × sampleRate × channels / 8; 16-bit stereo at 44100 Hz gives 176400. Any
            // encoding other than 8-bit counts as 16, and any channel config other than mono
            // counts as 2.
            val byteRate =
                ((if (config.audioFormat == AudioFormat.ENCODING_PCM_8BIT) 8 else 16) * config.sampleRate * (if (config.channelConfig == AudioFormat.CHANNEL_IN_MONO) 1 else 2) / 8).toLong()

            val data = ByteArray(44)

            data[0] = 'R'.code.toByte()
            data[1] = 'I'.code.toByte()
            data[2] = 'F'.code.toByte()
            data[3] = 'F'.code.toByte()
            // Multi-byte header fields are little-endian, low byte first.
            data[4] = (totalLen and 0xffL).toByte()
            data[5] = (totalLen shr 8 and 0xffL).toByte()
            data[6] = (totalLen shr 16 and 0xffL).toByte()
            data[7] = (totalLen shr 24 and 0xffL).toByte()
            data[8] = 'W'.code.toByte()
            data[9] = 'A'.code.toByte()
            data[10] = 'V'.code.toByte()
            data[11] = 'E'.code.toByte()
            data[12] = 'f'.code.toByte()
            data[13] = 'm'.code.toByte()
            data[14] = 't'.code.toByte()
            data[15] = ' '.code.toByte()
            // The fmt chunk is 16 bytes long, and format tag 1 marks PCM.
            data[16] = 16
            data[17] = 0
            data[18] = 0
            data[19] = 0
            data[20] = 1
            data[21] = 0
            data[22] = if (config.channelConfig == AudioFormat.CHANNEL_IN_MONO) 1 else 2
            data[23] = 0
            data[24] = (config.sampleRate.toLong() and 0xffL).toByte()
            data[25] = (config.sampleRate.toLong() shr 8 and 0xffL).toByte()
            data[26] = (config.sampleRate.toLong() shr 16 and 0xffL).toByte()
            data[27] = (config.sampleRate.toLong() shr 24 and 0xffL).toByte()
            data[28] = (byteRate and 0xffL).toByte()
            data[29] = (byteRate shr 8 and 0xffL).toByte()
            data[30] = (byteRate shr 16 and 0xffL).toByte()
            data[31] = (byteRate shr 24 and 0xffL).toByte()
            // Block align is bytes per frame, for example 4 for 16-bit stereo.
            data[32] = ((if (config.audioFormat == AudioFormat.ENCODING_PCM_8BIT) 8 else 16) / 8 * if (config.channelConfig == AudioFormat.CHANNEL_IN_MONO) 1 else 2).toByte()
            data[33] = 0
            data[34] = (if (config.audioFormat == AudioFormat.ENCODING_PCM_8BIT) 8 else 16).toByte()
            data[35] = 0
            data[36] = 'd'.code.toByte()
            data[37] = 'a'.code.toByte()
            data[38] = 't'.code.toByte()
            data[39] = 'a'.code.toByte()
            data[40] = (audioLen and 0xffL).toByte()
            data[41] = (audioLen shr 8 and 0xffL).toByte()
            data[42] = (audioLen shr 16 and 0xffL).toByte()
            data[43] = (audioLen shr 24 and 0xffL).toByte()

            // Overwrites the first 44 bytes in place; the file length stays the same.
            fos.write(data)
            fos.close()

            onStateChangeListener?.invoke(RecorderState.STOP)
        }
    }


}
