/*
 * Owns the current StoreBillingClient and a running flag; endPurchase is the one reset path, used
 * by the timeout and by the store callbacks, and a second call finds client null, so it only
 * clears the flag and the timeout again.
 */
package com.ralterel.sdk;

import ai.welvalio.app.MainActivity;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Toast;

/**
 * One in-app purchase at a time for MainActivity.startPurchase, with a 20 s limit on the store's
 * answer. The user is told by a Toast, so the WebView is not kept.
 */
public class BillingHelper {
    public final MainActivity activity;
    /**
     * Bound to the main looper, so timeoutTask runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public StoreBillingClient client;
    public boolean purchaseRunning;
    public boolean released;

    /** Posted for 20 s when a purchase starts: ends a purchase the store did not answer. */
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // A purchase that already ended has nothing left to time out.
            if (!purchaseRunning) {
                return;
            }
            MainActivity.logBillingStatus("timeout");
            endPurchase();
            showMessage("پاسخی از فروشگاه دریافت نشد. دوباره تلاش کنید.");
        }
    };

    public BillingHelper(MainActivity activity, WebView webView) {
        this.activity = activity;
    }

    /**
     * May be called from any thread; the Toast is always shown on the UI thread.
     */
    public void showMessage(final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void endPurchase() {
        purchaseRunning = false;
        handler.removeCallbacks(timeoutTask);
        if (client != null) {
            client.disconnect();
            client = null;
        }
    }
}
