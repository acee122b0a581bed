/*
 * One class serving two roles chosen by kind; only kind 0 reacts to attribution changes, other
 * kinds just carry their target object.
 */
package com.ralterel.sdk;

import ai.welvalio.app.App;

import io.adtrace.sdk.AdTraceAttribution;
import io.adtrace.sdk.OnAttributionChangedListener;

/**
 * Kind 0: the attribution-changed listener, storing the new attribution in App.attribution.
 * Kind 1: holds MainActivity in target for WifiReceiver.
 */
public final class AppCallbackHolder implements OnAttributionChangedListener {
    public final int kind;
    public final Object target;

    public AppCallbackHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAttributionChanged(AdTraceAttribution attribution) {
        // A null attribution leaves the previous App.attribution in place.
        if (kind == 0 && attribution != null) {
            App.attribution = attribution.toString();
        }
    }
}
