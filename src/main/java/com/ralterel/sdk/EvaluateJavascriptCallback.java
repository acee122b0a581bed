/*
 * Handles the safe-area script's answer against the shared ActivityEdgeState. Stale answers are
 * dropped; an accepted answer marks the CSS applied, re-applies the padding and starts another
 * injection.
 */
package com.ralterel.sdk;

import android.app.Activity;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * Answer of the safe-area script: "true" when the page took the CSS.
 */
public class EvaluateJavascriptCallback implements ValueCallback<String> {
    private final ActivityEdgeState state;
    private final int generation;
    private final String origin;
    private final WebView webView;
    private final String css;
    private final Activity activity;

    /**
     * generation, webView and origin are captured at send time, so the answer can be matched
     * against the state as it is now.
     */
    public EvaluateJavascriptCallback(ActivityEdgeState state, int generation, String origin, WebView webView, String css, Activity activity) {
        this.state = state;
        this.generation = generation;
        this.origin = origin;
        this.webView = webView;
        this.css = css;
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(String result) {
        // A page started since the script was sent: that load has reset the state.
        if (state.injectionGeneration != generation || state.webViewRef.get() != webView) {
            return;
        }
        // Cleared even when the page refused the CSS or has changed origin.
        state.injecting = false;
        // evaluateJavascript passes the script's value as JSON text, so only a boolean true result
        // equals "true".
        if (!"true".equals(result) || !origin.equals(EdgeToEdgeHelper.normalizeAllowedOrigin(webView.getUrl()))) {
            return;
        }
        state.cssApplied = true;
        state.appliedCss = css;
        EdgeToEdgeHelper.applyInsetsPadding(state);
        // Insets that changed while the script ran are sent again.
        EdgeToEdgeHelper.injectSafeAreaStyle(activity, state);
    }
}
