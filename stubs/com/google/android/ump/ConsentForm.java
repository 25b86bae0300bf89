// Stand-in for Google's User Messaging Platform: a consent form, of which only the dismissal
// listener is used; no form is ever made.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
