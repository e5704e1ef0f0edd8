/*
 * Declares the basic write end: write moves byteCount bytes out of a Buffer2, and flush, close and
 * timeout come with it.
 */
package app.buffer;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
    @Override
    void close();

    @Override
    void flush();

    Timeout timeout();

    void write(Buffer2 source, long byteCount);
}
