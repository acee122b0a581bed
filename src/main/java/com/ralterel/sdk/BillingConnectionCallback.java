/*
 * Listener for one purchase attempt, bound to the client that created it. When the store connects
 * it sends marketId with a JSON payload holding orderId and hash; every later outcome is logged
 * and, if this attempt is still current, ends the purchase through BillingHelper and shows the
 * user a message. An attempt counts as current only while helper.client is still the client this
 * callback was built with.
 */
package com.ralterel.sdk;

import ai.welvalio.app.MainActivity;

import org.json.JSONObject;

/**
 * The store's answers for one purchase: on connection it buys marketId with the order id and hash
 * as the order's payload; every other answer ends the purchase and tells the user.
 */
public class BillingConnectionCallback implements StoreBillingListener {
    private final BillingHelper helper;
    private final StoreBillingClient client;
    private final String marketId;
    private final String orderId;
    private final String hash;
    private final boolean forceCache;

    public BillingConnectionCallback(BillingHelper helper, StoreBillingClient client, String marketId, String orderId, String hash, boolean forceCache) {
        this.helper = helper;
        this.client = client;
        this.marketId = marketId;
        this.orderId = orderId;
        this.hash = hash;
        this.forceCache = forceCache;
    }

    @Override
    public void onConnected() {
        MainActivity.logBillingStatus("connected");
        // The purchase already ended (timeout or activity destroyed).
        if (helper.client != client) {
            return;
        }
        try {
            // e.g. orderId "42" and hash "ab" give the payload {"orderId":"42","hash":"ab"}.
            JSONObject payload = new JSONObject();
            payload.put("orderId", orderId);
            payload.put("hash", hash);
            MainActivity.logBillingStatus("purchase " + marketId);
            client.purchase(marketId, payload.toString(), forceCache);
        } catch (Exception e) {
            // A failure while building the payload or starting the purchase is reported as a
            // failed purchase.
            onPurchaseFailed();
        }
    }

    @Override
    public void onConnectionFailed() {
        finish("connection failed", "اتصال به فروشگاه انجام نشد. دوباره تلاش کنید.");
    }

    @Override
    public void onPurchasePaid() {
        finish("paid", "خرید با موفقیت انجام شد.");
    }

    @Override
    public void onPurchaseCancelled() {
        finish("cancelled", "خرید لغو شد.");
    }

    @Override
    public void onPurchaseFailed() {
        finish("failed", "خرید انجام نشد. دوباره تلاش کنید.");
    }

    private void finish(String status, String message) {
        // Logged even for a stale attempt, before the check below.
        MainActivity.logBillingStatus(status);
        if (helper.client != client) {
            return;
        }
        helper.endPurchase();
        helper.showMessage(message);
    }
}
