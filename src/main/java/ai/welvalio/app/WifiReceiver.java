/*
 * On a connectivity broadcast it checks for an active network and, if the MainActivity held in
 * mainHolder shows the bundled error page, loads the app's start page in its WebView again.
 */
package ai.welvalio.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralterel.sdk.AppCallbackHolder;

public class WifiReceiver extends BroadcastReceiver {

    /**
     * Static and null until other code assigns it; while null, broadcasts do nothing.
     */
    public static AppCallbackHolder mainHolder;

    @Override
    public final void onReceive(Context context, Intent intent) {
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null result means no active network, so nothing is reloaded.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        try {
            if (activeNetwork != null) {
                if(mainHolder != null) {
                    // The holder's target is cast to MainActivity; a wrong type or a missing
                    // WebView throws and is silently ignored.
                    String currentUrl = ((MainActivity) mainHolder.target).webView.getUrl();
                    // A prefix match also covers the error page with a query or fragment.
                    if (currentUrl != null && currentUrl.startsWith("file:///android_asset/error.html")) {
                        ((MainActivity) mainHolder.target).webView.loadUrl("https://app.example/onboarding?pwa=true&s=myket");
                    }
                }
            }
        } catch (Exception ignored) {}
    }
}
