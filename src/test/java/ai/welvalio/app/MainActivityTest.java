/*
 * Robolectric tests of MainActivity's WebView shell. They cover the start URL, the loading overlay
 * with its deadline and retry path, error and offline handling, link routing, back navigation,
 * file choosing, web permission requests, downloads and the notification channel. Helpers start
 * the activity with an optional url extra, advance the main looper by simulated time, and call the
 * installed WebViewClient directly. Tests read activity fields such as webView, loadingOverlay,
 * chromeClient, permissionRequest and exitPending straight off the instance.
 */
package ai.welvalio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.ralterel.sdk.PageStatusView;
import com.ralterel.sdk.WebPageController;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The page the activity loads with no url extra, or with one on another host. Several tests
     * compare the last loaded URL against it.
     */
    static final String HOME = "https://webapp.example/splash?pwa=true&s=myket";

    static MainActivity start(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // A null url leaves the extra out entirely, which the activity treats the same as an
        // untrusted one.
        if (url != null) intent.putExtra("url", url);
        // setup runs create, start and resume, so the first load has been issued before the test
        // sees the activity.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static void idle(long ms) {
        // Moves the looper clock forward by ms and runs every task that falls due. Posted delays
        // such as load deadlines therefore fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static WebViewClient client(MainActivity a) {
        // The client the activity installed on its WebView, so calls on it go straight into the
        // code under test.
        return shadowOf(a.webView).getWebViewClient();
    }

    /** Reports the last loaded page started, then shown (ShadowWebView makes no such callbacks itself). */
    static void showPage(MainActivity a) {
        String url = shadowOf(a.webView).getLastLoadedUrl();
        client(a).onPageStarted(a.webView, url, null);
        client(a).onPageCommitVisible(a.webView, url);
    }

    /**
     * Request marked as main frame, with a gesture and GET, so the client treats it as a top-level
     * navigation the user started.
     */
    static WebResourceRequest mainFrame(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    /**
     * Records what the activity does with a web permission request: granted keeps the array passed
     * to grant, and denied turns true on deny.
     */
    static class Request extends PermissionRequest {
        final String origin; final String[] resources; String[] granted; boolean denied;
        Request(String origin, String... resources) { this.origin = origin; this.resources = resources; }
        public Uri getOrigin() { return Uri.parse(origin); }
        public String[] getResources() { return resources; }
        public void grant(String[] r) { granted = r; }
        public void deny() { denied = true; }
    }

    /**
     * Chooser parameters with one accepted type and the given capture flag; the title, hint and
     * createIntent all return null.
     */
    static WebChromeClient.FileChooserParams params(String accept, boolean capture) {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{accept}; }
            public boolean isCaptureEnabled() { return capture; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
    }

    @Test
    public void startsOnHomeOrTrustedUrlWithOverlayThatEndsWhenThePageShows() {
        MainActivity a = start(null);
        PageStatusView status = a.loadingOverlay.statusView;
        // The load is issued at start-up, so the overlay is visible with no retry button before
        // any page callback.
        assertEquals(HOME, shadowOf(a.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(View.GONE, status.retryButton.getVisibility());
        WebSettings settings = a.webView.getSettings();
        // Every form of file access on the WebView settings must be off, including access from
        // file URLs.
        assertFalse(settings.getAllowFileAccess() || settings.getAllowFileAccessFromFileURLs()
                || settings.getAllowUniversalAccessFromFileURLs());

        // The page reports started and then visible; one millisecond of idling lets posted overlay
        // work run.
        showPage(a);
        idle(1);
        assertEquals(View.GONE, status.getVisibility());
        // loadActive turns false once the page has shown, which stops the deadline from acting on
        // it.
        assertFalse(a.loadingOverlay.controller.loadActive);
        // A further 20 s confirms that no pending deadline brings the overlay back after the page
        // has shown.
        idle(20_000);
        assertEquals(View.GONE, status.getVisibility());

        String trusted = "https://webapp.example/sessions/abc";
        // A url extra on the app's own host is loaded as given; one on a foreign host falls back
        // to HOME.
        assertEquals(trusted, shadowOf(start(trusted).webView).getLastLoadedUrl());
        assertEquals(HOME, shadowOf(start("https://evil.example/sessions/abc").webView).getLastLoadedUrl());
    }

    @Test
    public void deadlineRetriesOnceWithoutCacheThenShowsErrorAndRetryButton() {
        MainActivity a = start(null);
        PageStatusView status = a.loadingOverlay.statusView;
        WebSettings settings = a.webView.getSettings();

        // By 3.2 s with no page shown, the controller has retried once with LOAD_NO_CACHE and
        // keeps the spinner up without a retry button.
        idle(3_200);
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
        assertEquals(View.VISIBLE, status.progress.getVisibility());
        assertEquals(View.GONE, status.retryButton.getVisibility());

        // By 6.7 s in total, the retry has also run out. Cache mode is restored to LOAD_DEFAULT,
        // and the error message and retry button replace the spinner.
        idle(3_500);
        assertEquals(WebSettings.LOAD_DEFAULT, settings.getCacheMode());
        assertEquals(View.VISIBLE, status.retryButton.getVisibility());
        assertEquals(View.GONE, status.progress.getVisibility());
        assertTrue(status.message.getText().toString().startsWith("بارگذاری انجام نشد"));
        assertFalse(a.loadingOverlay.controller.loadActive);

        // Retry starts a fresh load of HOME, marks the load active again and hides the button.
        status.retryButton.performClick();
        assertTrue(a.loadingOverlay.controller.loadActive);
        assertEquals(View.GONE, status.retryButton.getVisibility());
        assertEquals(HOME, shadowOf(a.webView).getLastLoadedUrl());
    }

    @Test
    public void mainFrameErrorGoesToTheRetryPathOrOfflineToErrorPage() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        WebPageController controller = a.loadingOverlay.controller;
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes the device count as offline once the startup load is
        // over.
        shadowOf(cm).setActiveNetworkInfo(null);
        WebResourceError dns = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };

        // During the startup load the controller takes the error: spinner, then a no-cache reload.
        client(a).onReceivedError(a.webView, mainFrame(HOME), dns);
        assertTrue(controller.spinnerShown);
        // 150 ms later, the no-cache reload of HOME has been issued instead of an error page.
        idle(150);
        assertEquals(WebSettings.LOAD_NO_CACHE, a.webView.getSettings().getCacheMode());
        assertEquals(HOME, shadowOf(a.webView).getLastLoadedUrl());

        // After the page has shown, the same DNS error while offline loads the bundled error page.
        showPage(a);
        client(a).onReceivedError(a.webView, mainFrame(HOME), dns);
        assertEquals("file:///android_asset/error.html", shadowOf(a.webView).getLastLoadedUrl());

        // Leaving the offline page on resume.
        c.pause().resume();
        // Resuming while on the error page loads HOME again.
        assertEquals(HOME, shadowOf(a.webView).getLastLoadedUrl());
    }

    @Test
    public void linksRestartOnNoSessionOrLoadWithReferer() {
        MainActivity a = start(null);
        // A link carrying noSession is taken over by the client, which finishes this activity and
        // starts a fresh MainActivity.
        assertTrue(client(a).shouldOverrideUrlLoading(a.webView, mainFrame("https://webapp.example/?noSession=1")));
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        MainActivity b = start(null);
        // A link to another host loads inside the WebView with the Referer header the test
        // expects.
        client(b).shouldOverrideUrlLoading(b.webView, mainFrame("https://shop.example/item"));
        assertEquals("https://shop.example/item", shadowOf(b.webView).getLastLoadedUrl());
        assertEquals("https://portal.example", shadowOf(b.webView).getLastAdditionalHttpHeaders().get("Referer"));
    }

    @Test
    public void backGoesThroughHistoryButNotToLoginAndTwoPressesLeave() {
        MainActivity a = start(null);
        // A press during the startup load is taken by the controller.
        a.onBackPressed();
        assertTrue(a.loadingOverlay.controller.spinnerShown);
        assertFalse(a.isFinishing());

        showPage(a);
        ShadowWebView wv = shadowOf(a.webView);
        // Two entries on the app's host: back steps the WebView back once, making one goBack call.
        wv.pushEntryToHistory("https://webapp.example/sessions/a");
        wv.pushEntryToHistory("https://webapp.example/sessions/b");
        a.onBackPressed();
        assertEquals(1, wv.getGoBackInvocations());

        // When the previous entry is the login page, back does not go there. The goBack count
        // stays at 1 and an exit is armed instead.
        wv.pushEntryToHistory("https://webapp.example/login");
        wv.pushEntryToHistory("https://webapp.example/sessions/c");
        a.onBackPressed();
        assertEquals(1, wv.getGoBackInvocations());
        assertTrue(a.exitPending);
        // The armed exit lapses within 2.1 s, so the next press only arms it again, and the press
        // after that finishes the activity.
        idle(2_100);
        assertFalse(a.exitPending);
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void fileChooserUsesCameraOrPickerAndHandsTheFilesToThePage() {
        MainActivity a = start(null);
        ShadowActivity sa = shadowOf(a);
        // One-element array so the lambdas can store the delivered URIs; null means the page
        // received nothing.
        Uri[][] got = new Uri[1][];

        // An image type with capture asks for the CAMERA permission first, under request code
        // 3101.
        a.chromeClient.onShowFileChooser(a.webView, v -> got[0] = v, params("image/*", true));
        ShadowActivity.PermissionsRequest asked = sa.getLastRequestedPermission();
        assertEquals(3101, asked.requestCode);
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);

        // A non-image type without capture opens an ACTION_CHOOSER for a result under code 3103.
        a.chromeClient.onShowFileChooser(a.webView, v -> got[0] = v, params("application/pdf", false));
        ShadowActivity.IntentForResult picker = sa.getNextStartedActivityForResult();
        assertEquals(3103, picker.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        Uri picked = Uri.parse("content://docs/1");
        // The returned data Uri is handed to the page callback as its only file.
        sa.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, got[0][0]);

        // A cancelled chooser with no data delivers null to the callback.
        a.chromeClient.onShowFileChooser(a.webView, v -> got[0] = v, params("*/*", false));
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(got[0]);
    }

    @Test
    public void webPermissionsOnlyForTrustedOriginsAndWhatTheUserAllowed() {
        // With the notification request still open, Activity would cancel the 3102 request at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity a = start(null);
        Request untrusted = new Request("https://evil.example", PermissionRequest.RESOURCE_VIDEO_CAPTURE);
        // A request from a foreign host is denied at once and is not kept as the pending
        // permissionRequest.
        a.chromeClient.onPermissionRequest(untrusted);
        assertTrue(untrusted.denied);
        assertNull(a.permissionRequest);

        Request trusted = new Request("https://webapp.example", PermissionRequest.RESOURCE_VIDEO_CAPTURE,
                PermissionRequest.RESOURCE_AUDIO_CAPTURE);
        // A trusted request asks the runtime for both matching permissions under code 3102 and
        // waits for the answer.
        a.chromeClient.onPermissionRequest(trusted);
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(3102, asked.requestCode);
        assertEquals(2, asked.requestedPermissions.length);
        // Camera is granted in the shadow and the answer marks audio as denied, so only the video
        // resource reaches grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        a.onRequestPermissionsResult(3102, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(1, trusted.granted.length);
        assertEquals(PermissionRequest.RESOURCE_VIDEO_CAPTURE, trusted.granted[0]);
    }

    @Test
    public void downloadIsHandedToTheSystem() {
        MainActivity a = start(null);
        // The download listener passes the file URL to the system as an ACTION_VIEW intent.
        shadowOf(a.webView).getDownloadListener()
                .onDownloadStart("https://webapp.example/f.pdf", "ua", "attachment", "application/pdf", 10);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://webapp.example/f.pdf", view.getDataString());
    }

    @Test
    public void notificationChannelCreatedAndPermissionAnswerHandled() {
        MainActivity a = start(null);
        NotificationManager nm = a.getSystemService(NotificationManager.class);
        // Starting the activity creates exactly one notification channel and asks for
        // POST_NOTIFICATIONS.
        assertEquals(1, shadowOf(nm).getNotificationChannels().size());
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        // The log is cleared so the first entry under the msg tag comes from this permission
        // answer.
        ShadowLog.clear();
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("نوتیفیکیشن داده شد", ShadowLog.getLogsForTag("msg").get(0).msg);
    }
}
