// Stand-in for the maker's SDK (com.desasdk): its AdMob helpers. No ad is ever served: each
// banner stays empty, a listener hears the failure later on the main thread, and no interstitial
// ever arrives.
package com.desasdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.desasdk.ads.callback.OnInterstitialAdLoaded;
import com.desasdk.ads.callback.OnLoadAdListener;
import com.desasdk.callback.OnAnyActionListener;
import com.google.android.gms.ads.AdView;

public class AdmobAds {

    /**
     * The banner of a layout's AdView. Nothing is served, so the view stays empty.
     */
    public static void loadAdmobBanner(Activity activity, AdView adView) {
    }

    public static void loadAdmobBanner(Activity activity, FrameLayout layoutAd, String adUnitId, OnAnyActionListener onAnyActionListener) {
        postFailure(onAnyActionListener);
    }

    /**
     * A banner filling layoutAd. Nothing is served, so the layout stays empty.
     */
    public static void loadAdmobBannerFill(Activity activity, FrameLayout layoutAd, String adUnitId) {
    }

    public static void loadAdmobBannerFill(Activity activity, FrameLayout layoutAd, String adUnitId, OnAnyActionListener onAnyActionListener) {
        postFailure(onAnyActionListener);
    }

    public static void loadAdmobBannerFill(Activity activity, FrameLayout layoutAd, String adUnitId, OnLoadAdListener onLoadAdListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onLoadAdListener.onAdFailedToLoad();
            }
        });
    }

    /**
     * Nothing is served, so onInterstitialAdLoaded never hears of an ad.
     */
    public static void loadAdmobInterstitial(Activity activity, OnInterstitialAdLoaded onInterstitialAdLoaded) {
    }

    private static void postFailure(OnAnyActionListener onAnyActionListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onAnyActionListener.onFailure();
            }
        });
    }
}
