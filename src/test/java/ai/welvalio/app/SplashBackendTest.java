/*
 * Robolectric tests of SplashActivity's backend calls through RetrofitClientInstance, against an
 * OkHttp MockWebServer. With no token, the splash posts an install report and opens MainActivity
 * without waiting for the reply. With a token, it asks for the supported version, then shows a
 * forced or optional update dialog or opens MainActivity. Each test points the client at the
 * server through a system property, clears the cached Retrofit instance and launches the splash
 * with a chosen App.token.
 */
package ai.welvalio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralterel.sdk.UpdateDialogManager;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import pelteDor.RetrofitClientInstance;

@RunWith(RobolectricTestRunner.class)
public class SplashBackendTest {
    /**
     * JUnit makes one test instance per method, so each test gets its own server and request
     * queue.
     */
    final MockWebServer server = new MockWebServer();

    @Before
    public void pointClientAtServer() throws Exception {
        server.start();
        // The property is set before the cached retrofit is cleared, so the next client is built
        // against this server.
        System.setProperty("welvalio.api.baseUrl", server.url("/").toString());
        RetrofitClientInstance.retrofit = null;
        // Static state is reset so one test's dialogs or fingerprint flag cannot change the next
        // test's outcome.
        UpdateDialogManager.dialogCount = 0;
        App.fingerprintEnabled = false;
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        System.clearProperty("welvalio.api.baseUrl");
        // Cleared again so a later test does not reuse a client aimed at the stopped server.
        RetrofitClientInstance.retrofit = null;
    }

    SplashActivity launch(String token) {
        // An empty token takes the install-report path; any other value takes the version check.
        App.token = token;
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Idles the main thread until the splash opens an activity or shows a dialog (bounded). */
    static Intent awaitOutcome(SplashActivity splash) throws InterruptedException {
        // Up to 400 rounds of 20 ms, about 8 s of real time, so a reply from a background thread
        // can arrive. A showing dialog returns null, so callers read null as dialog shown.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (next != null || (dialog != null && dialog.isShowing())) return next;
            Thread.sleep(20);
        }
        return null;
    }

    static void assertOpensMain(Intent next) {
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firstLaunchPostsOneInstallReportAndOpensMainWithoutWaiting() throws Exception {
        // The reply is held back 1 s, so finding MainActivity started straight after launch proves
        // the splash did not wait.
        server.enqueue(new MockResponse().setBody("{}").setBodyDelay(1, TimeUnit.SECONDS));
        SplashActivity splash = launch("");
        assertOpensMain(shadowOf(splash).getNextStartedActivity());

        // Waits up to 5 s for the background POST, then checks its path, JSON body and headers.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/api/app/createInstall", request.getPath());
        JsonObject body = new Gson().fromJson(request.getBody().readUtf8(), JsonObject.class);
        assertEquals(App.deviceInfo, body.get("deviceInfo").getAsString());
        assertEquals("28", body.get("versionName").getAsString());
        assertEquals(28, body.get("versionCode").getAsInt());
        // The empty token still goes out as an empty authorization header.
        assertEquals("", request.getHeader("authorization"));
        assertEquals("androidApp_Site", request.getHeader("platform"));
        assertEquals("28", request.getHeader("appVersion"));
        // Exactly one request reached the server, so no version check follows the install report.
        assertEquals(1, server.getRequestCount());
    }

    Dialog versionReply(int min, int last) throws Exception {
        // Builds the reply from the two codes with a fixed appUrl, for example 29 and 30.
        server.enqueue(new MockResponse().setBody("{\"minAppVersionSupport\":" + min + ",\"lastAppVersion\":" + last + ",\"appUrl\":\"https://dl.example/app\"}"));
        SplashActivity splash = launch("tok");
        // null here means a dialog showed rather than an activity starting.
        assertNull(awaitOutcome(splash));
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/account/getSupportedVersion", request.getPath());
        assertEquals("tok", request.getHeader("authorization"));
        return ShadowDialog.getLatestDialog();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
    }

    @Test
    public void minimumAboveVersionCodeShowsTheForcedUpdateDialog() throws Exception {
        // A minimum of 29, above version code 28, forces the update, and that dialog cannot be
        // cancelled.
        Dialog forced = versionReply(29, 30);
        assertEquals("این نسخه از اپلیکیشن در حال حاضر پشتیبانی نمیشود.", message(forced));
        assertFalse(shadowOf(forced).isCancelable());
    }

    @Test
    public void newerLastVersionShowsTheOptionalDialog() throws Exception {
        // Minimum 28 is met but latest 29 is newer, so the optional dialog shows.
        assertEquals("نسخه جدید اپلیکیشن نمونه منتشر شده است.", message(versionReply(28, 29)));
    }

    @Test
    public void supportedVersionServerErrorOrSlowReplyGoToMain() throws Exception {
        // Minimum and latest both 28: nothing to update, so MainActivity opens.
        server.enqueue(new MockResponse().setBody("{\"minAppVersionSupport\":28,\"lastAppVersion\":28}"));
        assertOpensMain(awaitOutcome(launch("tok")));
        // A 500 reply also falls through to MainActivity.
        server.enqueue(new MockResponse().setResponseCode(500));
        assertOpensMain(awaitOutcome(launch("tok")));
        // A reply of 99 and 99 would force an update if it came in time.
        server.enqueue(new MockResponse().setBody("{\"minAppVersionSupport\":99,\"lastAppVersion\":99}").setHeadersDelay(3, TimeUnit.SECONDS));
        // the 2 s timeout wins over the forced-update reply that would arrive after 3 s
        assertOpensMain(awaitOutcome(launch("tok")));
    }
}
