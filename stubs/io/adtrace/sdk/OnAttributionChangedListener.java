// Stand-in for the AdTrace attribution SDK (an ad service not rebuilt here): its attribution callback.
package io.adtrace.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdTraceAttribution attribution);
}
