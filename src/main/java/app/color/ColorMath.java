/*
 * Supplies the shared colour tables used by CamColor, sRGB linearization and an L*-to-ARGB
 * conversion. It also holds a static cache-refresh routine driven by a shared CacheState. Abstract
 * callbacks let subclasses receive an int or a Typeface, which are posted to the main looper. The
 * static state is held in fields, so refreshCache acts on whatever cachedState was set last.
 */
package app.color;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.cache2.CacheEntry;
import app.cache2.CacheHolder;
import app.cache2.CacheLoader;
import app.cache2.CacheRecord;
import app.cache2.CacheState;
import app.cache2.Throttle;
import app.tapjoy.NetworkUtils;
import callback.TypefaceNotifier;
import graphics.ColorUtils;

public abstract class ColorMath {
    public static CacheState cachedState;

    public static final float[][] RGB_TO_CONE = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}
    };

    public static final float[][] CONE_TO_RGB = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}
    };

    public static final float[] WHITE_POINT_D65 = {95.047f, 100.0f, 108.883f};
    public static final float[][] SRGB_TO_XYZ = {
            {0.41233894f, 0.35762063f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.9503448f}
    };

    /**
     * Runs only while cachedState is non-null and not yet loaded. A throttle interval that has not
     * yet passed skips straight to marking the state loaded. For type 0, a load starts only when
     * offline and without a cached payload value; other types always try. The loader is created
     * and stored under the entry's monitor so two callers cannot both install one, but load runs
     * after the lock is released. Every path that reaches the end sets loaded, so later calls
     * return early.
     */
    public static void refreshCache() {
        CacheState cacheState = cachedState;
        if (cacheState != null) {
            done:
            {
                if (!cacheState.loaded) {
                    Throttle throttle = cacheState.throttle;
                    throttle.getClass();
                    try {
                        // A NullPointerException from the throttle is swallowed, so refreshing
                        // goes on as if the interval had passed.
                        if (SystemClock.elapsedRealtime() - throttle.lastTimeMillis <= throttle.intervalMillis) {
                            break done;
                        }
                    } catch (NullPointerException ignored) {
                    }
                    CacheEntry cacheEntry = cacheState.entry;
                    switch (cacheEntry.type) {
                        case 0:
                            if (!NetworkUtils.isOnline()) {
                                CacheRecord cacheRecord = CacheHolder.record;
                                if (cacheRecord == null || cacheRecord.payload.value == null) {
                                    break;
                                }
                            }
                            break done;
                        default:
                            break;
                    }
                    CacheLoader cacheLoader;
                    synchronized (cacheEntry) {
                        CacheLoader existing = cacheEntry.loader;
                        cacheLoader = null;
                        if (existing == null) {
                            switch (cacheEntry.type) {
                                case 1:
                                    throw null;
                                default:
                                    cacheLoader = new CacheLoader(cacheEntry, new Throttle(10000L));
                                    cacheEntry.loader = cacheLoader;
                                    break;
                            }
                        }
                    }
                    if (cacheLoader != null) {
                        cacheLoader.load();
                    }
                }
            }
            cacheState.loaded = true;
        }
    }

    public static int lstarToArgb(float lStar) {
        if (lStar < 1.0f) return Color.BLACK;
        if (lStar > 99.0f) return Color.WHITE;

        float y = (lStar + 16.0f) / 116.0f;

        float combinedFactor = (lStar > 8.0f) ? (y * y * y) : (lStar / 903.2963f);

        float cube = y * y * y;

        boolean useSecondPiecewise = cube > 0.008856452f;

        float fx2 = useSecondPiecewise ? cube : ((y * 116.0f - 16.0f) / 903.2963f);

        float fz2 = !useSecondPiecewise ? ((y * 116.0f - 16.0f) / 903.2963f) : cube;

        float xn = WHITE_POINT_D65[0];
        float yn = WHITE_POINT_D65[1];
        float zn = WHITE_POINT_D65[2];

        int argb = ColorUtils.xyzToColor(fx2 * xn, combinedFactor * yn, fz2 * zn);
        return argb;
    }

    /**
     * Applies the sRGB transfer curve to a 0..255 channel and scales it to 0..100. Values at or
     * below 0.04045 after normalising use the linear segment; for example 255 gives 100 and 0
     * gives 0.
     */
    public static float linearize(int channel) {
        float normalized = channel / 255.0f;
        return (normalized <= 0.04045f ? normalized / 12.92f : (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4f)) * 100.0f;
    }

    public static float gammaMidpoint() {
        return (float) Math.pow((50.0f + 16.0) / 116.0, 3.0) * 100.0f;
    }

    public void notifyIntLoaded(int i) {
        // Creates a Handler on the main looper and posts an IntNotifier holding this object and
        // the value, so the work runs on the main thread whatever thread calls this.
        new Handler(Looper.getMainLooper()).post(new IntNotifier(this, i, 0));
    }

    public void notifyTypefaceLoaded(Typeface typeface) {
        new Handler(Looper.getMainLooper()).post(new TypefaceNotifier(3, this, typeface));
    }

    public abstract void onIntLoaded(int i);

    public abstract void onTypefaceLoaded(Typeface typeface);
}
