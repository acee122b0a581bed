/*
 * Builds the full-screen overlay that WebPageHost adds over its root layout. It starts hidden and
 * stacks a spinner, a message and a retry button, centred vertically. Retry goes back through the
 * host's controller and WebView, so the overlay keeps no load state of its own.
 */
package com.ralterel.sdk;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The startup-load overlay: a message, a progress spinner and a retry button. */
public final class PageStatusView extends LinearLayout implements View.OnClickListener {
    public final WebPageHost host;
    public final TextView message;
    public final ProgressBar progress;
    public final Button retryButton;

    public PageStatusView(android.content.Context context, WebPageHost host) {
        super(context);
        this.host = host;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // A clickable view consumes touches, so taps on the overlay do not reach the WebView
        // beneath it.
        setClickable(true);
        // The light theme gives a white background; any other value gives the dark one.
        setBackgroundColor(Color.parseColor("light".equals(EdgeToEdgeHelper.getThemeStyle()) ? "#ffffff" : "#0f172a"));
        setVisibility(GONE);
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        retryButton = new Button(context);
        retryButton.setText("تلاش دوباره");
        retryButton.setOnClickListener(this);
        addView(progress);
        addView(message);
        addView(retryButton);
    }

    /** Retry: starts the load of the last URL again. */
    @Override
    public final void onClick(View view) {
        // Once the host is destroyed, a retry does nothing.
        if (host.destroyed) return;
        String url = host.controller.currentUrl;
        // The controller learns of the load first, then the WebView loads the same URL, which is
        // the controller's last URL.
        host.controller.startLoad(url);
        host.webView.loadUrl(url);
    }
}
