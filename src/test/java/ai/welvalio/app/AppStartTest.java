/*
 * Robolectric tests of application start-up and of the connectivity broadcast. The first test
 * resets App's static fields, reruns onCreate, and checks the device string, version, attribution
 * and advertising ID it fills in. The second test checks that a connectivity change reloads only
 * the bundled error page and leaves any other page alone.
 */
package ai.welvalio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.ralterel.sdk.AdvertisingIdProvider;

import io.adtrace.sdk.AdTrace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void onCreateSetsDeviceVersionAttributionAndAdvertisingId() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID makes the leading part of the expected device string known in
        // advance.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        // Each field is set to a value onCreate must overwrite, so the asserts prove onCreate
        // wrote them.
        App.versionName = null;
        App.versionCode = 0;
        App.attribution = "notSet";
        App.advertisingId = "";
        App.database.close();
        app.onCreate();
        // Runs work that onCreate posted to the main looper, so values set from posted tasks are
        // in place before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        // Expected shape: ANDROID_ID followed by the Build fields, all joined by underscores, for
        // example a1b2_ then USER, ID, BOARD and so on.
        assertEquals("a1b2_" + Build.USER + "_" + Build.ID + "_" + Build.BOARD + "_" + Build.BRAND + "_" + Build.DEVICE
                + "_" + Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.PRODUCT, App.deviceInfo);
        assertEquals("28", App.versionName);
        assertEquals(28, App.versionCode);
        assertNotEquals("notSet", App.attribution);
        // The attribution must equal the attribution library's current value as a string, not only
        // differ from the reset marker.
        assertEquals(AdTrace.getAttribution().toString(), App.attribution);
        // The advertising ID may be set after the looper work has run, so this polls up to 100
        // times 20 ms, about 2 s, before comparing.
        for (int i = 0; i < 100 && App.advertisingId.isEmpty(); i++) Thread.sleep(20);
        assertEquals(AdvertisingIdProvider.getAdvertisingId(app), App.advertisingId);
    }

    @Test
    public void connectivityBroadcastReloadsOnlyTheErrorPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // From the bundled error page, the broadcast must replace the page with the onboarding
        // address.
        main.webView.loadUrl("file:///android_asset/error.html");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://app.example/onboarding?pwa=true&s=myket", main.webView.getUrl());

        // From any other page, the same broadcast must leave the current URL unchanged.
        main.webView.loadUrl("https://app.example/home");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://app.example/home", main.webView.getUrl());
    }
}
