/*
 * Deferred ad load that, when run, passes its stored request to the static b method of the banner,
 * interstitial or rewarded loader, chosen by adType.
 */
package ads2;

import com.ironsource.tk_2;
import com.unity3d.ironsourceads.banner.BannerAdLoader;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader;
import com.unity3d.ironsourceads.rewarded.RewardedAdLoader;

public final class AdLoadTask implements Runnable {
    public final int adType;

    public final tk_2 request;

    public AdLoadTask(tk_2 request, int adType) {
        this.adType = adType;
        this.request = request;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 picks the banner loader and 1 the interstitial loader; any other value, including
        // negatives, goes to the rewarded loader.
        switch (adType) {
            case 0:
                BannerAdLoader.b(this.request);
                return;
            case 1:
                InterstitialAdLoader.b(this.request);
                return;
            default:
                RewardedAdLoader.b(this.request);
                return;
        }
    }
}
