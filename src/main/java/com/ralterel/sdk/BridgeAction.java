/*
 * Runnable posted from the JavaScript bridge so its work runs on the UI thread; kind selects
 * between starting a purchase and asking for microphone access.
 */
package com.ralterel.sdk;

import ai.welvalio.app.MainActivity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

/**
 * Bridge calls that must run on the UI thread: kind 0 payment, 1 productPayment, 2 voiceaccess.
 */
public final class BridgeAction implements Runnable {
    public final JavascriptBridge bridge;
    public final String value;
    public final int kind;

    public BridgeAction(JavascriptBridge bridge, String value, int kind) {
        this.bridge = bridge;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            // 3102 ends in MainActivity.grantPermissionRequest, which does nothing without a web request.
            ActivityCompat.requestPermissions(bridge.activity, new String[]{Manifest.permission.RECORD_AUDIO}, 3102);
        } else {
            ((MainActivity) bridge.activity).startPurchase(value, kind == 1);
        }
    }
}
