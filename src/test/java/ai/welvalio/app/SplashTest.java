/*
 * Robolectric tests of SplashActivity against a MockWebServer that answers every request with
 * whatever JSON the version field holds. Each test sets that JSON through start, builds the
 * activity, then uses await to idle the main looper until the expected dialog shows or the
 * activity finishes and hands over to MainActivity. Setup points the app at the server through the
 * base-URL system property and drops the cached Retrofit client. Teardown undoes the property and
 * the static App, security-provider and dialog-count state that the tests change, so no test
 * depends on the order in which they run.
 */
package ai.welvalio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import com.ralterel.sdk.AndroidKeyStoreProvider;
import com.ralterel.sdk.UpdateDialogManager;
import java.security.Security;
import java.util.function.BooleanSupplier;
import localStorage.Local_UserData;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import pelteDor.RetrofitClientInstance;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * With 99 as both the minimum and the latest version, the check treats the app as too old, and
     * the tests expect a dialog that cannot be dismissed; NEWER keeps the minimum at 1, so only
     * the optional dialog shows, and CURRENT (1 and 1, no appUrl) lets the splash go straight to
     * MainActivity.
     */
    private static final String FORCED = "{\"minAppVersionSupport\":99,\"lastAppVersion\":99,\"appUrl\":\"https://store.example/app\"}";
    private static final String NEWER = "{\"minAppVersionSupport\":1,\"lastAppVersion\":99,\"appUrl\":\"https://store.example/app\"}";
    private static final String CURRENT = "{\"minAppVersionSupport\":1,\"lastAppVersion\":1}";
    private final MockWebServer backEnd = new MockWebServer();
    /**
     * Written on the test thread and read by the dispatcher on the server's thread, so volatile
     * makes a new body visible to the next request; "{}" is answered until start sets a real one.
     */
    private volatile String version = "{}";

    @Before
    public void startBackEnd() throws Exception {
        // Every request gets the same body, whatever its path, so changing version is enough to
        // change the reply without restarting the server.
        backEnd.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(version);
            }
        });
        backEnd.start();
        // The URL is taken after start() so that it carries the port the server was given.
        System.setProperty("welvalio.api.baseUrl", backEnd.url("/").toString());
        // Drops the client cached by an earlier test, which was built for that test's port, so the
        // next call builds one against this server.
        RetrofitClientInstance.retrofit = null;
    }

    @After
    public void reset() throws Exception {
        backEnd.shutdown();
        System.clearProperty("welvalio.api.baseUrl");
        Security.removeProvider("AndroidKeyStore");
        App.token = "";
        App.fingerprintEnabled = false;
        // Zeroed so that a dialog counted in one test does not keep the next test's dialog from
        // showing.
        UpdateDialogManager.dialogCount = 0;
    }

    @Test
    public void storedLightThemeGivesLightOtherwiseDarkAndDuplicateRowsGo() {
        assertTheme("light", R.style.Base_Theme_Talasea_Light, R.drawable.logo, 1);
        // Empties the table so that the "Blue" case again starts from a single row.
        App.database.userDao().deleteAll(App.database.userDao().getAll().toArray(new Local_UserData[0]));
        assertTheme("Blue", R.style.Base_Theme_Talasea_Dark, R.drawable.logo_white, 1);
        // The "Blue" row is still stored, so this insert makes the duplicate that the splash
        // wipes.
        assertTheme("light", R.style.Base_Theme_Talasea_Dark, R.drawable.logo_white, 0);
    }

    private void assertTheme(String stored, int style, int logo, int rowsLeft) {
        Local_UserData row = new Local_UserData();
        row.theme = stored;
        App.database.userDao().insertAll(row);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(style, activity.getThemeResId());
        ImageView logoView = activity.findViewById(R.id.img_logo);
        // getCreatedFromResId gives the resource the drawable was loaded from, which tells the two
        // logos apart.
        assertEquals(logo, shadowOf(logoView.getDrawable()).getCreatedFromResId());
        assertEquals(rowsLeft, App.database.userDao().getAll().size());
    }

    @Test
    public void forcedUpdateOnlyOpensTheAppUrl() throws Exception {
        SplashActivity activity = start(FORCED);
        Dialog dialog = awaitDialog();
        // A forced dialog is not cancelable and hides its close icon, so accepting is the only way
        // out of it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.findViewById(R.id.img_close).getVisibility());
        dialog.findViewById(R.id.tv_reject).performClick();
        // getNextStartedActivity consumes what it returns, so null here proves that reject started
        // nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        dialog.findViewById(R.id.tv_accept).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://store.example/app", view.getDataString());
        // Accepting opens the store URL but leaves the dialog up, so the user cannot carry on with
        // the old version.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void newVersionDialogClosedOrCancelledGoesToMain() throws Exception {
        SplashActivity activity = start(NEWER);
        Dialog dialog = awaitDialog();
        dialog.findViewById(R.id.tv_accept).performClick();
        assertEquals("https://store.example/app", shadowOf(activity).getNextStartedActivity().getDataString());
        // With the optional dialog, accepting only opens the URL; closing it is what dismisses it
        // and moves on to MainActivity.
        dialog.findViewById(R.id.img_close).performClick();
        assertFalse(dialog.isShowing());
        assertWentToMain(activity);

        // the closed dialog no longer blocks the next one
        SplashActivity again = start(NEWER);
        // cancel() covers the back-press and outside-tap path, which has to reach MainActivity as
        // well.
        awaitDialog().cancel();
        assertWentToMain(again);
    }

    @Test
    public void fingerprintMissingPieceGoesStraightToVersionCheck() throws Exception {
        App.fingerprintEnabled = true;
        // The permission is granted up front so that only the piece withheld by lockScreen decides
        // the outcome.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.USE_FINGERPRINT");
        for (int missing = 0; missing < 3; missing++) {
            // missing 0 removes the hardware, 1 removes enrolled fingerprints and 2 makes the
            // keyguard insecure; each alone must skip the prompt.
            lockScreen(missing != 0, missing != 1, missing != 2);
            SplashActivity activity = start(CURRENT);
            assertWentToMain(activity);
            assertEquals(View.GONE, activity.fingerPrintLayout.getVisibility());
        }
    }

    @Test
    public void fingerprintPromptShownAndSuccessReachesVersionCheck() throws Exception {
        App.fingerprintEnabled = true;
        // The fingerprint prompt needs a key-store provider; reset removes it again by the name
        // AndroidKeyStore.
        Security.addProvider(new AndroidKeyStoreProvider());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.USE_FINGERPRINT");
        ShadowFingerprintManager fingerprints = lockScreen(true, true, true);
        SplashActivity activity = start(FORCED);
        await(() -> activity.fingerPrintLayout.getVisibility() == View.VISIBLE);
        // Although FORCED is served, no dialog exists yet: the version check waits until
        // authentication succeeds.
        assertNull(ShadowDialog.getLatestDialog());

        fingerprints.authenticationFails();
        // A failed attempt only shows the error layout and keeps the prompt; the success that
        // follows then lets the forced dialog appear.
        assertEquals(View.VISIBLE, activity.fingerPrintErrorLayout.getVisibility());
        fingerprints.authenticationSucceeds();
        assertFalse(shadowOf(awaitDialog()).isCancelable());
    }

    /**
     * Sets the three lock-screen conditions the splash checks and returns the fingerprint shadow
     * so the test can drive authentication results.
     */
    private ShadowFingerprintManager lockScreen(boolean hardware, boolean enrolled, boolean secure) {
        Context app = RuntimeEnvironment.getApplication();
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(hardware);
        fingerprints.setHasEnrolledFingerprints(enrolled);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(secure);
        return fingerprints;
    }

    /** Starts the splash screen with a stored token; the back end answers the version check with json. */
    private SplashActivity start(String json) {
        // Set before the activity is built so that the request made while it starts reads this
        // body.
        version = json;
        // A stored token is what makes the splash run the version check rather than stop at
        // sign-in.
        App.token = "token";
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static Dialog awaitDialog() throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void assertWentToMain(SplashActivity activity) throws InterruptedException {
        await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Lets the back end's reply and the posted work run on the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 seconds; idling after each sleep runs whatever the
        // HTTP thread posted in the meantime.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a timeout fails the test here instead of at a
        // later, less clear assertion.
        assertTrue(done.getAsBoolean());
    }
}
