// Stands in for the callback interface of the app store's billing client library (connection
// and purchase answers), which cannot be had here.
package com.ralterel.sdk;

public interface StoreBillingListener {
    void onConnected();

    void onConnectionFailed();

    void onPurchasePaid();

    void onPurchaseCancelled();

    void onPurchaseFailed();
}
