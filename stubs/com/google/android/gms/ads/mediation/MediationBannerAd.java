// Stand-in for AdMob's MediationBannerAd (play-services-ads mediation, not served here).
package com.google.android.gms.ads.mediation;

import android.view.View;

public interface MediationBannerAd {
    View getView();
}
