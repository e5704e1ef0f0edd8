/*
 * Wraps a Source with a Buffer so callers can read fixed-size values, strings and peeks. Each read
 * first calls require, which pulls from the source into the buffer until enough bytes are held,
 * then takes them from the buffer. Once closed, require, skip and exhausted throw
 * IllegalStateException.
 */
package app.cache2;

import java.io.EOFException;
import java.io.IOException;

import app.text.StringFormatter;

public final class Buffer2 implements BufferedSource {
   public final Source source;
   public final Buffer buffer = new Buffer();
   public boolean closed;

   public Buffer2(Source nic) {
      this.source = nic;
   }

   @Override
   public final ByteString peek(long byteCount) {
      this.require(byteCount);
      return this.buffer.peek(byteCount);
   }

   @Override
   public final long readLong() {
      this.require(8L);
      return this.buffer.readLong();
   }

   @Override
   public final boolean exhausted() throws IOException {
      if (this.closed) {
         throw new IllegalStateException("closed");
      } else {
         // True only when the buffer is empty and one more source read returns -1; a read that
         // yields data refills the buffer as a side effect.
         return this.buffer.exhausted() && this.source.read(this.buffer) == -1L;
      }
   }

   @Override
   public final void close() throws IOException {
      if (!this.closed) {
         this.closed = true;
         this.source.close();
         try {
            // Discards buffered bytes; skipping exactly the current size cannot run short, so an
            // EOFException here is treated as impossible.
            this.buffer.skip(this.buffer.size);
         } catch (EOFException e) {
            throw new AssertionError(e);
         }
      }
   }

   @Override
   public final byte readByte() {
      this.require(1L);
      return this.buffer.readByte();
   }

   @Override
   public final String readUtf8(long byteCount) {
      this.require(byteCount);
      return this.buffer.readUtf8(byteCount);
   }

   @Override
   public final String toString() {
      return new StringBuilder().append("buffer(").append(this.source).append(")").toString();
   }

   @Override
   public final void require(long byteCount) {
      try {
         if (byteCount >= 0L) {
            if (!this.closed) {
               // Loops because one source read may add fewer bytes than asked; hitting end of
               // source first raises EOFException.
               while (this.buffer.size < byteCount) {
                  if (this.source.read(this.buffer) == -1L) {
                     throw new EOFException();
                  }
               }
            } else {
               throw new IllegalStateException("closed");
            }
         } else {
            throw new IllegalArgumentException(StringFormatter.concat("byteCount < 0: ", byteCount));
         }
      } catch (Throwable thrown) {
         // Lets the checked EOFException escape although require declares no checked exception.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final int readInt() {
      this.require(4L);
      return Bytes.reverseBytes(this.buffer.readRawInt());
   }

   @Override
   public final void skip(long byteCount) throws IOException {
      if (!this.closed) {
         while (byteCount > 0L) {
            if (this.buffer.size == 0L && this.source.read(this.buffer) == -1L) {
               throw new EOFException();
            }

            // Skips at most what is buffered per pass, refilling only when empty: skipping 10 with
            // 4 buffered skips 4, then reads more for the other 6.
            long toSkip = Math.min(byteCount, this.buffer.size);
            this.buffer.skip(toSkip);
            byteCount -= toSkip;
         }

      } else {
         throw new IllegalStateException("closed");
      }
   }

   // Rethrows any throwable, checked ones included, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
