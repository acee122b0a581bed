/*
 * Ties MainActivity's WebView to a full-screen status overlay and a WebPageController, and gives
 * both a main-thread Handler for delayed tasks. PageTask and PageStatusView read the destroyed
 * flag to drop work that arrives late.
 */
package com.ralterel.sdk;

import ai.welvalio.app.MainActivity;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/** Holds the startup-load controller and the status view it shows over the root layout. */
public final class WebPageHost {
    public final MainActivity activity;
    public final WebView webView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final PageStatusView statusView;
    public final WebPageController controller;
    public boolean destroyed;

    public WebPageHost(MainActivity activity, WebView webView, View root) {
        this.activity = activity;
        this.webView = webView;
        // The overlay is created and added before the controller exists, and the root must be a
        // ViewGroup.
        statusView = new PageStatusView(activity, this);
        ((ViewGroup) root).addView(statusView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        controller = new WebPageController(this);
    }

    public final void cancel(Runnable task) {
        // Removes only the pending posts of this exact runnable on the host's handler.
        handler.removeCallbacks(task);
    }
}
