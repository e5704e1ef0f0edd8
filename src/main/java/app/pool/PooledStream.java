/*
 * Stream wrapper that gives back its share of a pooled entry when closed. The first close
 * decrements the entry's refCount under the pool's lock. If the count reaches zero on an entry
 * marked for eviction, it hands that entry to pool.release.
 */
package app.pool;

import java.io.IOException;

import buffer.ForwardingStream;
import buffer.Stream;

public final class PooledStream extends ForwardingStream {
    public boolean closed;
    public final DialogActionListener pool;
    public final PoolEntry entry;

    public PooledStream(Stream stream,
                        DialogActionListener pool,
                        PoolEntry entry) {
        super(stream);
        this.pool = pool;
        this.entry = entry;
    }

    @Override
    public final void close() throws IOException {
        // The wrapped stream is closed on every call. Only the bookkeeping below is guarded by
        // closed, so a repeated close never decrements twice.
        super.close();
        if (!this.closed) {
            this.closed = true;
            DialogActionListener pool = this.pool;
            PoolEntry localEntry = this.entry;
            synchronized (pool) {
                --localEntry.refCount;
                if (localEntry.refCount == 0 && localEntry.pendingEviction) {
                    pool.release(localEntry);
                }
            }
        }

    }
}
