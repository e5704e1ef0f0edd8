/*
 * Buffers outgoing bytes for one HTTP/2 stream and sends them as data frames without exceeding the
 * stream's write window. write and flush drain the buffer through emitFrame, which reserves window
 * space under the stream lock and then writes outside it. Unless the stream's sink is already
 * finished, close sends the rest with END_STREAM set, or an empty frame if nothing is left and no
 * error is recorded, then flushes and cleans up the stream.
 */
package app.http2

import app.buffer.Buffer
import app.buffer.Sink
import app.buffer.Timeout
import java.io.IOException

internal class FramingSink(
  private val stream: Http2Stream,
  private val finished: Boolean
) : Sink {
  private val sendBuffer = Buffer()
  private var closed: Boolean = false

  @Throws(IOException::class)
  private fun emitFrame(outFinishedOnLastFrame: Boolean) {
    val toWrite: Long
    val outFinished: Boolean
    synchronized(stream) {
      stream.writeTimeout.enter()
      try {
        while (stream.writeBytesTotal >= stream.writeBytesMaximum &&
            !finished &&
            !closed &&
            stream.errorCode == null) {
          // Wait until the stream's write window has room again.
          stream.waitForIo()
        }
      } finally {
        stream.writeTimeout.exit()
      }

      stream.checkOutNotClosed() // Kick out if the stream was reset or closed while waiting.
      // Example: with 5000 bytes buffered and 3000 of window left, 3000 are sent now and the
      // remaining 2000 wait for the next call.
      toWrite = minOf(stream.writeBytesMaximum - stream.writeBytesTotal, sendBuffer.size)
      stream.writeBytesTotal += toWrite
      // END_STREAM is set only on the frame that empties the buffer.
      outFinished = outFinishedOnLastFrame && toWrite == sendBuffer.size
    }

    stream.writeTimeout.enter()
    try {
      stream.connection.writeData(stream.id, outFinished, sendBuffer, toWrite)
    } finally {
      stream.writeTimeout.exit()
    }
  }

  @Throws(IOException::class)
  override fun write(source: Buffer, byteCount: Long) {

    sendBuffer.write(source, byteCount)
    // Frames are sent only once 16384 bytes are buffered; smaller amounts wait for flush or close.
    while (sendBuffer.size >= 16384L) {
      emitFrame(false)
    }
  }

  @Throws(IOException::class)
  override fun flush() {
    synchronized(stream) {
      stream.checkOutNotClosed()
    }
    while (sendBuffer.size > 0L) {
      emitFrame(false)
      stream.connection.flush()
    }
  }

  override fun timeout(): Timeout = stream.writeTimeout

  @Throws(IOException::class)
  override fun close() {

    var errorCode: ErrorCode?
    synchronized(stream) {
      // A second close does nothing.
      if (closed) return
      errorCode = stream.errorCode
    }

    if (!stream.sink.finished) {
      // Emit the remaining data, setting END_STREAM on the last byte.
      if (sendBuffer.size > 0L) {
        while (sendBuffer.size > 0L) {
          emitFrame(true)
        }
      } else if (errorCode == null) {
        // Send an empty frame just so we can set the END_STREAM flag.
        stream.connection.writeData(stream.id, true, null, 0L)
      }
    }

    synchronized(stream) {
      closed = true
    }
    stream.connection.flush()
    stream.cleanUp()
  }
}
