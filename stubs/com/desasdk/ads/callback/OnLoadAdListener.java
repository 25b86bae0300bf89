// Stand-in for the maker's SDK (com.desasdk): hears what became of a banner. No ad is served
// here, so only onAdFailedToLoad is ever called.
package com.desasdk.ads.callback;

public interface OnLoadAdListener {

    void onAdLoaded();

    void onAdRemoved();

    void onAdFailedToLoad();
}
