// Stand-in for AdMob's MediationRewardedAdCallback (play-services-ads mediation, not served here).
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface MediationRewardedAdCallback {
    void onUserEarnedReward(RewardItem reward);
}
