// Stand-in for the AdTrace attribution SDK (an ad service not rebuilt here). No server is asked:
// the attribution is computed from the config (an organic install in its environment) and, as the
// real SDK does after its first session, handed to the config's listener on the main thread.
package io.adtrace.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdTrace {
    private static AdTraceAttribution attribution;

    public static void onCreate(AdTraceConfig config) {
        attribution = new AdTraceAttribution(config.appToken, "Organic_" + config.environment, "Organic");
        final AdTraceAttribution reported = attribution;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.onAttributionChangedListener != null) {
                config.onAttributionChangedListener.onAttributionChanged(reported);
            }
        });
    }

    public static AdTraceAttribution getAttribution() {
        return attribution;
    }

    // Session start / end: the stand-in keeps no sessions.
    public static void onResume() {
    }

    public static void onPause() {
    }
}
