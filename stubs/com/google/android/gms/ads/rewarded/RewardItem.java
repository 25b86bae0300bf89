// Stand-in for Google Mobile Ads: the reward of a rewarded ad. No ad is ever served, so none
// exists here.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
