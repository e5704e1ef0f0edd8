package app.http2

import app.buffer.Buffer
import app.buffer.Source
import app.buffer.Timeout
import java.io.IOException

/**
 * This source passes the bytes buffered for a stream to the consumer as they are read. It keeps
 * track of how much has been read to issue window updates when data is consumed.
 */
internal class FramingSource constructor(
  private val stream: Http2Stream,
  private val maxByteCount: Long,
  var finished: Boolean
) : Source {

  private val receiveBuffer = Buffer()

  /** As long as there is data, the consumer will get data from here.  */
  private val readBuffer: Buffer = Buffer()
  var closed: Boolean = false

  @Throws(IOException::class)
  override fun read(sink: Buffer, byteCount: Long): Long {
    // Zero is allowed; with data buffered it reads zero bytes.
    require(byteCount >= 0L) { "byteCount < 0: $byteCount" }

    var readBytes = -1L
    var errorToThrow: IOException? = null
    var tryAgain: Boolean

    do {
      tryAgain = false

      synchronized(stream) {
        stream.readTimeout.enter()
        try {
          // An error is reported only while the stream is unfinished, so a stream that already
          // received all its data still reads to EOF.
          if (stream.errorCode != null && !finished) {
            errorToThrow = stream.errorException ?: StreamResetException(stream.errorCode!!)
          } else {
            errorToThrow = null
          }

          if (closed)
            throw IOException("stream closed")

          val readBufferSize = readBuffer.size
          if (readBufferSize > 0L) {
            readBytes = readBuffer.read(sink, minOf(byteCount, readBufferSize))
            stream.readBytesTotal += readBytes
            val unacknowledgedBytesRead = stream.readBytesTotal - stream.readBytesAcknowledged
            // Sends a window update once unacknowledged bytes reach half the initial window, e.g.
            // 32767 for a 65535 window. No update is sent once an error is pending.
            if (errorToThrow==null && unacknowledgedBytesRead >= stream.connection.okHttpSettings.initialWindowSize() / 2) {
              stream.connection.windowUpdate(stream.id, unacknowledgedBytesRead)
              stream.readBytesAcknowledged = stream.readBytesTotal
            }
          } else {
            // Waits only when nothing is buffered, the stream is unfinished and there is no error,
            // and otherwise yields -1.
            if (!finished && errorToThrow == null) {
              // Nothing buffered yet: wait for data, then try again.
              stream.waitForIo()
              tryAgain = true
            }
            readBytes = -1L
          }
        } finally {
          stream.readTimeout.exit()
        }
      }
    } while (tryAgain)

    // Buffered bytes are handed out before any pending error is thrown.
    if(readBytes != -1L) {
      stream.connection.updateConnectionFlowControl(readBytes)
      return readBytes
    }

    errorToThrow?.let { throw errorToThrow!! }
    return -1
  }


  override fun timeout(): Timeout = stream.readTimeout

  @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
  @Throws(IOException::class)
  override fun close() {

    var bytesToAcknowledge = 0L
    synchronized(stream) {
      closed = true
      // Bytes dropped unread on close are still credited to connection flow control, so the
      // connection window does not shrink for good.
      bytesToAcknowledge = readBuffer.size
      readBuffer.clear()
      // Wake up readers waiting on the stream.
      (stream as java.lang.Object).notifyAll()
    }

    if (bytesToAcknowledge > 0L) {
      stream.connection.updateConnectionFlowControl(bytesToAcknowledge)
    }

    stream.cleanUp()
  }


}
