/*
 * Holder subclass carrying position, label, MIME type and URL, initially null.
 */
package app.cache2;

import app.data.Holder;

public final class ListEntry extends Holder {
   public Integer position;
   public String label;
   public String mimeType;
   public String url;

   public ListEntry(int size) {
      super(size);
   }
}
