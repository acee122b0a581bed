// Stand-in for the AdTrace attribution SDK (an ad service not rebuilt here): the attribution it reports.
package io.adtrace.sdk;

public class AdTraceAttribution {
    public final String trackerToken;
    public final String trackerName;
    public final String network;

    public AdTraceAttribution(String trackerToken, String trackerName, String network) {
        this.trackerToken = trackerToken;
        this.trackerName = trackerName;
        this.network = network;
    }

    @Override
    public String toString() {
        return "tt:" + trackerToken + " tn:" + trackerName + " net:" + network;
    }
}
