// Stand-in for Google Mobile Ads: an interstitial ad. No ad is ever served, so no InterstitialAd
// is ever made.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

public abstract class InterstitialAd {

    public abstract void show(Activity activity);
}
