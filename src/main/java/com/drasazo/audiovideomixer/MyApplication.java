package com.drasazo.audiovideomixer;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The app's Application. It holds the app-open ad between loading it (DialogSplash) and showing
 * it (DialogSplash, MainActivity.onResume).
 */
public class MyApplication extends Application {
    private AppOpenAd appOpenAd;

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();

        default void onAdDismissedFullScreenContent() {
        }
    }

    /**
     * Loads an app-open ad, keeps it for showAdIfAvailable, and passes the outcome on.
     */
    public void loadAppOpenAd(Activity activity, AppOpenAd.AppOpenAdLoadCallback appOpenAdLoadCallback) {
        AppOpenAd.load(activity, getString(R.string.ads_id_app_open), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                appOpenAd = ad;
                appOpenAdLoadCallback.onAdLoaded(ad);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                appOpenAd = null;
                appOpenAdLoadCallback.onAdFailedToLoad(loadAdError);
            }
        });
    }

    /**
     * Shows the loaded ad, and completes once it is dismissed. With no ad loaded it completes at
     * once.
     */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        if (appOpenAd == null) {
            onShowAdCompleteListener.onShowAdComplete();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // A shown ad can't be shown again.
                appOpenAd = null;
                onShowAdCompleteListener.onAdDismissedFullScreenContent();
                onShowAdCompleteListener.onShowAdComplete();
            }
        });
        appOpenAd.show(activity);
    }
}
