/*
 * Singleton that maps URLs to storage keys and records each key-to-URL pairing in urlPrefs.
 * resolveKey turns the SHA-1 of the URL's bytes into hex and adds a numeric suffix on collision.
 * urlPrefs must be set before resolveKey runs. The executor runs at most one thread, which ends
 * after one idle second.
 */
package app.cache2;

import android.content.Context;
import android.content.SharedPreferences;

import app.tapjoy.Hex;

import java.io.File;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class UrlCache {
   public static final UrlCache instance = new UrlCache();
   public Context context;
   public File directory;
   public SharedPreferences prefs = null;
   public SharedPreferences urlPrefs = null;
   public final ThreadPoolExecutor executor = new ThreadPoolExecutor(
      0,
      1,
      1L,
      TimeUnit.SECONDS,
      new LinkedBlockingQueue<Runnable>());

   /**
    * Synchronized so two callers cannot both claim the same free key between lookup and commit.
    */
   public final synchronized String resolveKey(URL url) {
      String urlString = url.toString();
      byte[] utf8Bytes = urlString.getBytes();

      MessageDigest messageDigest;
      try {
         messageDigest = MessageDigest.getInstance("SHA-1");
      } catch (NoSuchAlgorithmException e) {
         throw new RuntimeException(e);
      }

      String hex = Hex.toHex(messageDigest.digest(utf8Bytes));
      String stored = this.urlPrefs.getString(hex, null);
      if (stored == null) {
         this.urlPrefs.edit().putString(hex, urlString).commit();
         return hex;
      } else if (stored.equals(urlString)) {
         return hex;
      } else {
         // The hash key belongs to another URL: append a counter until a free or matching key is found.
         int i = 0;

         String key;
         // If hex holds another URL and hex_1 is free, hex_1 is stored and returned; a suffix
         // already holding this URL is rewritten and returned.
         do {
            ++i;
            key = hex + "_" + i;
            stored = this.urlPrefs.getString(key, null);
         } while (stored != null && !stored.equals(urlString));
         this.urlPrefs.edit().putString(key, urlString).commit();
         return key;
      }
   }
}
