package com.drasazo.audiovideomixer;

import android.app.Activity;

/**
 * Gathers the user's consent for ads before ads are requested. There is no ads consent service
 * in this build, so gathering is done at once, with no error.
 */
public class GoogleMobileAdsConsentManager {
    private static GoogleMobileAdsConsentManager instance;

    public interface OnConsentGatheringCompleteListener {
        // consentError is null when gathering went well.
        void consentGatheringComplete(String consentError);
    }

    private GoogleMobileAdsConsentManager() {
    }

    public static GoogleMobileAdsConsentManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new GoogleMobileAdsConsentManager();
        }
        return instance;
    }

    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener onConsentGatheringCompleteListener) {
        onConsentGatheringCompleteListener.consentGatheringComplete(null);
    }
}
