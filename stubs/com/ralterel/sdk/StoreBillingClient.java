// Stands in for the app store's billing client (a billing service on the device, which cannot be
// had here). It connects and answers every purchase unpaid, as a purchase the user cancelled.
// Only a test's own call to setTestAnswer can make it answer paid, or not answer at all.
package com.ralterel.sdk;

import ai.welvalio.app.MainActivity;

import android.os.Handler;
import android.os.Looper;

public class StoreBillingClient {
    public static final int ANSWER_UNPAID = 0;
    public static final int ANSWER_PAID = 1;
    // The store's payment screen stays open: no answer comes.
    public static final int ANSWER_NONE = 2;

    private static int testAnswer = ANSWER_UNPAID;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private StoreBillingListener listener;

    public StoreBillingClient(MainActivity activity) {
    }

    /** For tests only. */
    public static void setTestAnswer(int answer) {
        testAnswer = answer;
    }

    public void connect(StoreBillingListener connectionListener) {
        listener = connectionListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConnected();
                }
            }
        });
    }

    public void purchase(String productId, String payload, boolean forceCache) {
        final int answer = testAnswer;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null || answer == ANSWER_NONE) {
                    return;
                }
                if (answer == ANSWER_PAID) {
                    listener.onPurchasePaid();
                } else {
                    listener.onPurchaseCancelled();
                }
            }
        });
    }

    public void disconnect() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
