/*
 * Wraps the User Messaging Platform consent flow behind one shared instance. getInstance builds it
 * from the first activity it receives and keeps the ConsentInformation obtained there.
 * gatherConsent first refreshes that information, and only after the refresh succeeds does it load
 * and show the consent form, if the platform requires one. Both the form path and the
 * refresh-failure path end by calling the caller's listener, with null or with an error message.
 */
package com.drasazo.audiovideomixer;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Gathers the user's consent for ads, with Google's User Messaging Platform, before ads are
 * requested.
 */
public class GoogleMobileAdsConsentManager {
    /**
     * Created lazily and never reset, so every later getInstance call returns this object and does
     * not use its own activity argument.
     */
    private static GoogleMobileAdsConsentManager instance;
    private final ConsentInformation consentInformation;

    public interface OnConsentGatheringCompleteListener {
        // consentError is null when gathering went well.
        void consentGatheringComplete(String consentError);
    }

    private GoogleMobileAdsConsentManager(Activity activity) {
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
    }

    public static GoogleMobileAdsConsentManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new GoogleMobileAdsConsentManager(activity);
        }
        return instance;
    }

    /**
     * The activity passed here hosts the update request and the form, and it may differ from the
     * one that built the instance.
     */
    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener onConsentGatheringCompleteListener) {
        // Update the consent information, then show the form if it is required.
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // Runs only after a successful refresh, so whether a form is required is
                        // decided against the updated consent status.
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentForm.OnConsentFormDismissedListener() {
                            @Override
                            public void onConsentFormDismissed(FormError formError) {
                                // A null FormError becomes a null message, which the listener
                                // reads as success.
                                onConsentGatheringCompleteListener.consentGatheringComplete(formError == null ? null : formError.getMessage());
                            }
                        });
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        // A failed refresh skips the form entirely and reports only the error's
                        // message.
                        onConsentGatheringCompleteListener.consentGatheringComplete(formError.getMessage());
                    }
                });
    }
}
