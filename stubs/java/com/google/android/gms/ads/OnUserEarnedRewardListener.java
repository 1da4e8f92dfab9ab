// Plain stand-in for the Google Mobile Ads SDK (play-services-ads, which the registry cannot serve);
// no ad service is reached.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
