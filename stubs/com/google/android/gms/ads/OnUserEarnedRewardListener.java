// Stand-in for Google Mobile Ads: hears the reward of a rewarded ad. No ad is ever served, so it
// is never called here.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {

    void onUserEarnedReward(@NonNull RewardItem rewardItem);
}
