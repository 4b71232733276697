// Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here.
// Same package, class and public member names as the real library; only what the app calls.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
