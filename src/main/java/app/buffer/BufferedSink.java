/*
 * Declares the buffered write side, combining Sink with NIO's WritableByteChannel. Callers append
 * raw bytes, byte ranges, ByteStrings, ints, shorts, decimal or hex longs and UTF-8 text. Each of
 * those writes returns the BufferedSink itself, so calls can be chained before flush or
 * emitCompleteSegments.
 */
package app.buffer;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    Buffer2 buffer();

    BufferedSink emitCompleteSegments();

    @Override
    void flush();

    BufferedSink write(byte[] source);

    long writeAll(Source source);

    BufferedSink writeByte(int b);

    BufferedSink writeByteString(ByteString byteString);

    BufferedSink writeDecimalLong(long v);

    BufferedSink writeHexadecimalUnsignedLong(long v);

    BufferedSink writeInt(int i);

    BufferedSink writeRange(int offset, int byteCount, byte[] source);

    BufferedSink writeShort(int s);

    BufferedSink writeUtf8(String string);
}
