/*
 * Declares the buffered read side, combining Source with NIO's ReadableByteChannel. It offers
 * typed reads (bytes, arrays, ByteStrings, int, short, hex longs, charset strings and strict UTF-8
 * lines) and lookahead through request, require, rangeEquals and indexOf. It can also match input
 * against an Options list through select. Several reads and skip declare the checked EOFException,
 * so callers of those must catch or declare it.
 */
package app.buffer;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
    Buffer2 buffer();

    boolean exhausted();

    long indexOf(ByteString bytes);

    InputStream2 inputStream();

    byte readByte();

    byte[] readByteArray();

    ByteString readByteString() throws EOFException;

    ByteString readByteString(long byteCount) throws EOFException;

    long readHexadecimalUnsignedLong() throws EOFException;

    long readAll(Buffer2 sink);

    int select(Options options);

    int readInt();

    String readString(Charset charset);

    String readUtf8LineStrict() throws EOFException;

    String readUtf8LineStrict(long limit) throws EOFException;

    short readShort() throws EOFException;

    boolean rangeEquals(long offset, ByteString bytes);

    boolean request(long byteCount);

    void require(long byteCount) throws EOFException;

    void skip(long byteCount) throws EOFException;

}
