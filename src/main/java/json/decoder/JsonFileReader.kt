/*
 * Wraps a file stream in a UTF-8 ImmediateExecutor and returns its buffer's array to
 * ErrorRunnable.pool.
 */
package json.decoder

import java.io.FileInputStream
import kotlin.text.Charsets

internal class JsonFileReader(stream: FileInputStream) {

    val reader = ImmediateExecutor(stream, Charsets.UTF_8)

    fun recycleBuffer() {
        val buffer = reader.byteBuffer.array()

        ErrorRunnable.pool.release(buffer)
    }
}
