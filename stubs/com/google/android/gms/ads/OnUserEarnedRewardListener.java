// Stand-in for AdMob's OnUserEarnedRewardListener (play-services-ads, not served here).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
