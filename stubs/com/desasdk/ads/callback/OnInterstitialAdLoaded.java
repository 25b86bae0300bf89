// Stand-in for the maker's SDK (com.desasdk): hears a loaded interstitial. No ad is served here,
// so it is never called.
package com.desasdk.ads.callback;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public interface OnInterstitialAdLoaded {

    void onAdLoaded(InterstitialAd interstitialAd);
}
