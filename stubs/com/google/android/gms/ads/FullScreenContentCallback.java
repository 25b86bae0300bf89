// Stand-in for Google Mobile Ads: what a full-screen ad reports. No ad is ever served, so it is
// never called here.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}
