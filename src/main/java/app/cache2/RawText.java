/*
 * Wraps a string that writeTo emits verbatim; equals, hashCode and toString all go through the
 * text, so instances with equal text compare equal.
 */
package app.cache2;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Holds a piece of text that is written out unchanged.
 */
public final class RawText
 implements BiometricError {
   public final String text;

   /**
    * A null text makes equals and hashCode throw NullPointerException.
    */
   public RawText(String text) {
      this.text = text;
   }

   @Override
   public final void writeTo(StringWriter out) throws IOException {
      out.write(this.text);
   }

   @Override
   public final boolean equals(Object arg) {
      if (this == arg) {
         return true;
      } else {
         if (arg instanceof RawText) {
            RawText obj = (RawText)arg;
            return this.text.equals(obj.text);
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.text.hashCode();
   }

   @Override
   public final String toString() {
      return this.text;
   }
}
