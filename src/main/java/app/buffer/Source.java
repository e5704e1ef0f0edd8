/*
 * Declares the basic read end: read asks for byteCount bytes into a Buffer2 sink and returns a
 * long.
 */
package app.buffer;

import java.io.Closeable;

public interface Source extends Closeable {
    long read(Buffer2 sink, long byteCount);

    Timeout timeout();
}
