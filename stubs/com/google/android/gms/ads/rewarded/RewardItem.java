// Stand-in for AdMob's RewardItem (play-services-ads, not served here).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
