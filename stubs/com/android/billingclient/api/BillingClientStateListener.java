// Stand-in for Google Play Billing: hears how BillingClient.startConnection ended.
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
