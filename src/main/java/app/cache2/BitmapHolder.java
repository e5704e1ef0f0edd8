/*
 * Mutable holder whose single bitmap field starts null until assigned.
 */
package app.cache2;

import android.graphics.Bitmap;

public final class BitmapHolder {
   public Bitmap bitmap = null;
}
