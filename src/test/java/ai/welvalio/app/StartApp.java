/*
 * Runs the app by hand instead of asserting anything: it builds SplashActivity against a local
 * BackendServer, idles the main looper until the splash shows a dialog or starts its next
 * activity, and prints the status text, the dialog message, the installs the back end recorded and
 * the URL that MainActivity then loads.
 */
package ai.welvalio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralterel.sdk.AndroidKeyStoreProvider;
import com.ralterel.sdk.BackendServer;

import java.security.Security;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import pelteDor.RetrofitClientInstance;

/**
 * The start command: `mvn -q test -Dtest=StartApp` (optional -DminAppVersionSupport=N
 * -DlastAppVersion=N -DappUrl=URL for the back end, -Dwelvalio.token=T to start as a signed-in user).
 * Starts the back-end stand-in on a free localhost port, points the app at it, registers the
 * key-store stand-in, launches the manifest's launcher activity and prints what the splash screen
 * shows and where it goes.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Properties settings = new Properties();
        // Only the properties given on the command line are copied below; the rest keep
        // BackendServer's own defaults.
        settings.setProperty("port", "0");
        for (String key : new String[] {"minAppVersionSupport", "lastAppVersion", "appUrl"}) {
            if (System.getProperty(key) != null) settings.setProperty(key, System.getProperty(key));
        }
        BackendServer backend = new BackendServer(settings);
        // start() returns the base URL, which becomes the API base before any client is built;
        // retrofit is cleared so that no cached client keeps an old address.
        System.setProperty("welvalio.api.baseUrl", backend.start());
        RetrofitClientInstance.retrofit = null;
        Security.addProvider(new AndroidKeyStoreProvider());
        // Without -Dwelvalio.token the current App.token stays, so the run starts signed out when
        // that token is empty.
        App.token = System.getProperty("welvalio.token", App.token);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("splash status: " + splash.statusText.getText());
        Intent next = null;
        Dialog dialog = null;
        // Stops after 250 rounds of 20 ms, or once a dialog shows, or once the next activity is
        // known. When signed out (empty token), it also waits for the back end to record an
        // install, so a next intent that is already set does not end the loop while installs is
        // still empty.
        for (int i = 0; i < 250 && dialog == null && (next == null || App.token.isEmpty() && backend.installs.isEmpty()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // Only the first started intent is kept, since getNextStartedActivity consumes it.
            if (next == null) next = shadowOf(splash).getNextStartedActivity();
            dialog = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null;
        }
        if (dialog != null) {
            System.out.println("splash dialog: " + ((TextView) dialog.findViewById(R.id.tv_message)).getText());
        }
        System.out.println("installs recorded by the back end: " + backend.installs);
        if (next != null) {
            System.out.println("next activity: " + next.getComponent().getClassName());
            // Building MainActivity from the captured intent shows which page its web view starts
            // on.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            System.out.println("main screen loads: " + main.webView.getUrl());
        }
        backend.stop();
    }
}
