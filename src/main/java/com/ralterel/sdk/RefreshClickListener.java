/*
 * Reloads the page shown in MainActivity's WebView through the loading overlay's controller.
 */
package com.ralterel.sdk;

import ai.welvalio.app.MainActivity;

import android.view.View;

/** The refresh button: loads the current page (the home URL from the offline page) again. */
public final class RefreshClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RefreshClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens until both the WebView and the overlay exist.
        if (activity.webView == null || activity.loadingOverlay == null) return;
        String url = activity.webView.getUrl();
        // A null URL or a local file page falls back to the home URL.
        if (url == null || url.startsWith("file:")) url = activity.homeUrl;
        // startLoad arms the status overlay for allowed URLs only.
        activity.loadingOverlay.controller.startLoad(url);
        activity.webView.loadUrl(url);
    }
}
