/*
 * Static AdRequest and AdView slots, null until assigned, reachable from anywhere in the process.
 */
package app.ads3;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public final class AdsHolder {
    public static final AdsHolder INSTANCE = new AdsHolder();
    public static AdRequest adRequest;
    public static AdView adView;
}
