/*
 * Any Exception still writes App.advertisingId, so after one run readers see either the id or an
 * err_ marker, e.g. "err_java.io.IOException: m" for an IOException with message m.
 */
package com.ralterel.sdk;

import ai.welvalio.app.App;

/**
 * Reads the advertising id off the main thread into App.advertisingId (what getMethod("AD_ID")
 * returns), or "err_" + the exception when it cannot be read.
 */
public final class AdvertisingIdTask implements Runnable {
    public final App app;

    public AdvertisingIdTask(App app) {
        this.app = app;
    }

    @Override
    public final void run() {
        try {
            App.advertisingId = AdvertisingIdProvider.getAdvertisingId(app);
        } catch (Exception e) {
            App.advertisingId = "err_" + e;
        }
    }
}
