/*
 * Hosts the web app in one full-screen WebView and bridges it to native features: camera and file
 * pickers, web camera and microphone requests, image saving, in-app purchases, notifications and
 * back navigation. onCreate picks the theme and start URL, configures the view, attaches the
 * JavaScript bridge and clients, and starts the first load through the loading overlay controller.
 * onPause and onResume freeze and shift that controller's timers. The camera and file-chooser
 * flows share the pending filePathCallback and request code 3103, and each must end in
 * finishFileChooser. onDestroy tears everything down in a fixed order before the WebView itself is
 * destroyed.
 */
package ai.welvalio.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.ralterel.sdk.AppCallbackHolder;
import com.ralterel.sdk.AppWebChromeClient;
import com.ralterel.sdk.AppWebViewClient;
import com.ralterel.sdk.AppearanceListener;
import com.ralterel.sdk.BaseActivity;
import com.ralterel.sdk.BillingConnectionCallback;
import com.ralterel.sdk.BillingHelper;
import com.ralterel.sdk.EdgeToEdgeHelper;
import com.ralterel.sdk.ImageExportCallback;
import com.ralterel.sdk.ImageSaveTask;
import com.ralterel.sdk.ImageShareController;
import com.ralterel.sdk.ImageShareRequest;
import com.ralterel.sdk.IndexedAction;
import com.ralterel.sdk.JavascriptBridge;
import com.ralterel.sdk.RefreshClickListener;
import com.ralterel.sdk.StoreBillingClient;
import com.ralterel.sdk.SystemDownloadListener;
import com.ralterel.sdk.WebPageController;
import com.ralterel.sdk.WebPageHost;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import localStorage.Local_UserData;

import org.json.JSONObject;

public class MainActivity extends BaseActivity {


    /**
     * Answers the stored web permission request exactly once, because the field is taken and
     * cleared before anything else. Only video and audio capture are ever granted, and each only
     * when the matching Android permission is already held. Anything else the page asks for is
     * dropped. Example: a page asks for video and audio while only CAMERA is granted, so just
     * video capture is granted. If nothing qualifies, the whole request is denied.
     */
    public final void grantPermissionRequest() {

        final PermissionRequest request = permissionRequest;
        permissionRequest = null;
        if (request == null) {
            return;
        }
        // Requests are denied while the activity is ending or when the page origin fails
        // isTrustedUrl.
        if (isFinishing() || isDestroyed() || !isTrustedUrl(request.getOrigin())) {
            request.deny();
            return;
        }

        final ArrayList<String> resources = new ArrayList<>();

        for (String resource : request.getResources()) {
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource) &&
                    ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.CAMERA) ==
                            PackageManager.PERMISSION_GRANTED) {
                resources.add(resource);
            }

            if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource) &&
                    ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.RECORD_AUDIO) ==
                            PackageManager.PERMISSION_GRANTED) {
                resources.add(resource);
            }
        }

        if (resources.isEmpty()) {
            request.deny();
        } else {
            request.grant(resources.toArray(new String[0]));
        }

    }

    /**
     * Volatile so that other threads reading it see the latest value, including the null set in
     * onDestroy.
     */
    public volatile ImageShareController shareController;

    public final AppWebChromeClient
            chromeClient = new AppWebChromeClient(this);


    /**
     * Registered as the static WifiReceiver.mainHolder; onDestroy clears that slot only while it
     * still points at this instance.
     */
    public AppCallbackHolder wifiListener;

    /**
     * Pending result callback for the page's file input. finishFileChooser clears it and answers
     * it at most once.
     */
    public ValueCallback<Uri[]> filePathCallback;

    /**
     * Output location of the current camera capture; set in openCamera and cleared by
     * finishFileChooser.
     */
    public Uri cameraUri;

    public File cameraFile;


    /**
     * Web permission request waiting for an Android permission result; answered in
     * grantPermissionRequest or denied in onDestroy.
     */
    public PermissionRequest permissionRequest;

    /**
     * Set by the first back press that has no history to go back to; a second press while it is
     * still set leaves the activity.
     */
    public boolean exitPending = false;

    public WebPageHost loadingOverlay;
    public WebView webView;

    public BillingHelper billingHelper;

    public static final int defaultState = 0;

    /**
     * Start page loaded on launch and reloaded when the activity returns to the offline error
     * page; a trusted "url" intent extra replaces it.
     */
    public String homeUrl = "https://webapp.example/splash?pwa=true&s=myket";

    public Button refreshButton;

    @SuppressLint({"SetJavaScriptEnabled", "MissingInflatedId"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Notification channels exist only from API 26 on, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("default", "Welvalio", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Welvalio");
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);

        }

        // Notification permission is a runtime permission only from API 33 on; the result comes
        // back under request code 101.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
        }

        try {
            String url = getIntent().getStringExtra("url");
            // The extra is used only when it passes isTrustedUrl, so an untrusted link keeps the
            // default page. Parse errors are swallowed.
            if (url != null && isTrustedUrl(Uri.parse(url))) homeUrl = url;
        } catch (Exception e) {
        }
        String pendingTheme = null;

        try {
            // If the intent has no extras, getExtras() returns null and the exception is
            // swallowed, which leaves this block without effect.
            pendingTheme = getIntent().getExtras().getString("theme");
            if (pendingTheme != null && pendingTheme.equalsIgnoreCase("dark")) {
                setTheme(R.style.Base_Theme_Talasea_Dark);
            } else if (pendingTheme != null && pendingTheme.equalsIgnoreCase("light")) {
                setTheme(R.style.Base_Theme_Talasea_Light);
            } else {
                // پیش‌فرض هنگام نبودن extra theme
                setTheme(R.style.Base_Theme_Talasea_Dark);
            }
        } catch (Exception ignored) {
        }

        // A stored user's theme overrides the intent's theme. With more than one stored row, every
        // row is deleted and the intent's value is kept. An unknown or missing value falls back to
        // dark.
        try {
            List<Local_UserData> users = App.database.userDao().getAll();
            if (users != null && !users.isEmpty()) {

                if (users.size() > 1) {
                    for (Local_UserData user : users) {
                        App.database.userDao().deleteAll(user);
                    }

                } else {
                    pendingTheme = users.get(0).theme;

                }
            }

            if (pendingTheme != null && pendingTheme.equalsIgnoreCase("dark")) {
                setTheme(R.style.Base_Theme_Talasea_Dark);
            } else if (pendingTheme != null && pendingTheme.equalsIgnoreCase("light")) {
                setTheme(R.style.Base_Theme_Talasea_Light);
            } else {
                setTheme(R.style.Base_Theme_Talasea_Dark);
            }

        } catch (Exception e) {

        }

        // The layout must inflate R.id.webView as a WelvalioWebView; otherwise the cast used by
        // setClients below throws.
        setContentView(R.layout.activity_main);

        EdgeToEdgeHelper.applyEdgeToEdge(this, findViewById(R.id.main), EdgeToEdgeHelper.getThemeStyle());
        webView = findViewById(R.id.webView);
        shareController = new ImageShareController(this, webView);
        webView.setDownloadListener(new SystemDownloadListener(this));

        refreshButton = findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(new RefreshClickListener(this));
        // The background matches the theme before the first paint: white for light, dark slate for
        // everything else.
        webView.setBackgroundColor(Color.parseColor("light".equals(EdgeToEdgeHelper.getThemeStyle()) ? "#ffffff" : "#0f172a"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);

        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // File URL access stays off while content access stays on; the pickers hand the page
        // content URIs.
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setBlockNetworkLoads(false);
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(true);
        settings.setLoadsImagesAutomatically(true);

        // Setup JavaScript interface
        JavascriptBridge jsInterface = new JavascriptBridge();
        jsInterface.activity = this;
        jsInterface.appearanceListener = new AppearanceListener(this);
        // The bridge object is exposed to page scripts under the name "JSInterface". onDestroy
        // removes it under the same name.
        webView.addJavascriptInterface(jsInterface, "JSInterface");

        webView.setWebViewClient(new WebViewClient());
        // setClients stores these clients in WelvalioWebView, which then keeps them in place when
        // later non-null clients are set.
        webView.setWebChromeClient(chromeClient);
        ((WelvalioWebView) webView).setClients(new AppWebViewClient(this), chromeClient);
        loadingOverlay = new WebPageHost(this,
                webView, findViewById(R.id.main)
        );

        // The overlay controller starts tracking the load before the WebView begins it, so the
        // controller already has the load when the first page events arrive.
        loadingOverlay.controller.startLoad(homeUrl);
        webView.loadUrl(homeUrl);
        wifiListener = new AppCallbackHolder(1, this);
        WifiReceiver.mainHolder = wifiListener;

    }

    /**
     * Accepts only HTTPS URIs whose host exactly matches one of four fixed hosts, compared without
     * regard to case. A null URI, plain HTTP, or any other subdomain returns false.
     */
    public static boolean isTrustedUrl(Uri uri) {
        if (uri == null || !"https".equalsIgnoreCase(uri.getScheme())) return false;
        String host = uri.getHost();
        return "webapp.example".equalsIgnoreCase(host) ||
                "www.webapp.example".equalsIgnoreCase(host) ||
                "stage.webapp.example".equalsIgnoreCase(host) ||
                "www.stage.webapp.example".equalsIgnoreCase(host);
    }


    /**
     * Resumes a paused load by shifting its deadlines by the time spent paused. Example: paused at
     * uptime 10,000 with nextCheckTime 11,500 and resumed at 13,000, so the next check moves to
     * 14,500. It then takes one of three paths. If the spinner is showing, the fallback task runs
     * after 100 ms. If a finish arrived while paused, the loading or error state is shown now.
     * Otherwise a check is scheduled at once.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (loadingOverlay != null) {
            WebPageController state = loadingOverlay.controller;
            if (state.loadActive && state.paused && !state.destroyed) {
                state.nextCheckTime = SystemClock.uptimeMillis() - state.pausedUptime + state.nextCheckTime;
                state.hardDeadline = SystemClock.uptimeMillis() - state.pausedUptime + state.hardDeadline;
                state.paused = false;
                if (state.spinnerShown) {
                    state.pendingFinish = false;
                    state.host.handler.postDelayed(state.fallbackTask, 100L);
                } else if (state.pendingFinish) {
                    state.pendingFinish = false;
                    state.showLoadingOrError();
                } else {
                    state.scheduleCheck(0L);
                }
            }
        }

        // Leave the offline error page when the activity comes back
        if (webView != null) {
            try {
                String currentUrl = webView.getUrl();
                // Coming back to the bundled offline error page triggers a fresh try of the start
                // page. Failures are ignored.
                if (currentUrl != null && currentUrl.startsWith("file:///android_asset/error.html")) {
                    webView.loadUrl(homeUrl);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Records when the pause began and cancels the check and fallback tasks so that no timer fires
     * while the activity is hidden. This runs before super.onPause().
     */
    @Override
    public final void onPause() {
        if (loadingOverlay != null) {
            WebPageController state = loadingOverlay.controller;
            if (state.loadActive && !state.paused) {
                state.paused = true;
                state.pausedUptime = SystemClock.uptimeMillis();
                state.host.cancel(state.checkTask);
                state.host.cancel(state.fallbackTask);
            }
        }

        super.onPause();
    }

    /**
     * The overlay controller may consume the press first. Otherwise the WebView goes back only
     * when there is an earlier entry, the current URL does not contain "/login", and the previous
     * entry contains neither "/login" nor "/onboarding". This keeps users from stepping back into
     * sign-in or onboarding pages.
     */
    @Override
    public final void onBackPressed() {
        if (loadingOverlay != null && loadingOverlay.controller.handleBack()) return;

        WebBackForwardList webBackForwardList =
                webView == null ? null : webView.copyBackForwardList();
        boolean hasPageInHistory =
                webBackForwardList != null
                        && webBackForwardList.getCurrentIndex() > 0
                        && webView.canGoBack()
                        && (webView.getUrl() == null
                        || !webView.getUrl().toLowerCase().contains("/login"))
                        && webView.copyBackForwardList().getSize() > 0
                        && !webView.copyBackForwardList().getItemAtIndex(webBackForwardList.getCurrentIndex() - 1).getUrl().toLowerCase().contains("/login")
                        && webView.copyBackForwardList().getSize() > 0
                        && !webView.copyBackForwardList().getItemAtIndex(webBackForwardList.getCurrentIndex() - 1).getUrl().toLowerCase().contains("/onboarding");

        if (hasPageInHistory) {
            webView.copyBackForwardList();
            webView.goBack();

        } else {
            // Double-press exit: the first press shows a hint and posts an IndexedAction on the
            // main looper after 2000 ms. A press while exitPending is still set finishes through
            // super.
            if (exitPending) {
                super.onBackPressed();
                return;
            }
            exitPending = true;
            Toast.makeText(this,
                    "برای خروج از برنامه مجددا دکمه بازگشت را بزنید.",
                    Toast.LENGTH_SHORT).show();
            try {
                new Handler(Looper.getMainLooper()).postDelayed(new IndexedAction(0, this), 2000);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Releases resources in a fixed order: billing, loading overlay, image sharing, file chooser,
     * web permission, Wi-Fi holder, and the WebView last, then super.
     */
    @Override
    public final void onDestroy() {

        if (billingHelper != null) {
            // Marking the helper released makes any later startPurchase call on it return early.
            billingHelper.released = true;
            billingHelper.endPurchase();
            billingHelper.handler.removeCallbacksAndMessages(null);
            billingHelper = null;
        }

        // The controller is flagged destroyed and inactive, its generation is bumped, and its
        // timers and handler messages are removed. The status view is detached from its parent so
        // nothing posts into a dead UI.
        if (loadingOverlay != null) {
            loadingOverlay.destroyed = true;
            WebPageController state = loadingOverlay.controller;
            state.destroyed = true;
            state.reloading = false;
            state.loadActive = false;
            state.generation++;
            state.host.cancel(state.checkTask);
            state.host.cancel(state.fallbackTask);
            loadingOverlay.handler.removeCallbacksAndMessages(null);
            View overlayView = loadingOverlay.statusView;
            if (overlayView.getParent() instanceof ViewGroup) {
                ((ViewGroup) overlayView.getParent()).removeView(overlayView);
            }
            loadingOverlay = null;
        }

        if (shareController != null) {
            ImageShareController controller = shareController;
            controller.closed = true;
            // The request in flight is cancelled. If a save picker is still open under 3104, it is
            // closed. A final ImageSaveTask is queued before shutdown; an ExecutorService still
            // runs tasks queued before shutdown().
            controller.nonce = "";
            controller.handler.removeCallbacksAndMessages(null);
            ImageShareRequest activeRequest = controller.currentRequest;
            if (activeRequest != null) {
                activeRequest.cancelled = true;
            }
            if (controller.pendingSaveRequest != null) {
                controller.activity.finishActivity(3104);
            }
            controller.executor.execute(new ImageSaveTask(controller, activeRequest, 3));
            controller.executor.shutdown();
            shareController = null;
        }

        // A page still waiting on a file input gets a null answer, and any half-made camera file
        // is deleted.
        finishFileChooser(null);

        if (permissionRequest != null) {
            permissionRequest.deny();
            permissionRequest = null;
        }


        // Another activity instance may have registered its own holder since, so the slot is
        // cleared only when it is still this one.
        if (WifiReceiver.mainHolder == wifiListener) {
            WifiReceiver.mainHolder = null;
        }

        if (webView != null) {
            webView.stopLoading();
            // The bridge and clients are detached and the view is removed from its parent before
            // destroy(). Because it is a WelvalioWebView, passing null here also clears its stored
            // clients.
            webView.removeJavascriptInterface("JSInterface");
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    public static void logBillingStatus(String message) {
        Log.d("In-App-Billing-Bazaar", "New Status: " + message);
    }

    /**
     * Code 3104 is the save-image picker. The pending save request is taken and cleared, and only
     * a verified "save" request is processed. A successful result must return RESULT_OK and a
     * content URI for ImageExportCallback to run; any other outcome marks the request cancelled
     * and queues an ImageSaveTask. Code 3104 always returns here, even without a controller.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3104) {
            final ImageShareController controller = shareController;
            if (controller != null) {
                final ImageShareRequest request = controller.pendingSaveRequest;
                controller.pendingSaveRequest = null;

                final Uri uri = data == null ? null : data.getData();

                if (request != null && request.verified && "save".equals(request.action)) {
                    if (resultCode == RESULT_OK && uri != null && "content".equals(uri.getScheme())) {
                        controller.executor.execute(
                                new ImageExportCallback(controller, request, uri, 1));
                    } else {
                        request.cancelled = true;
                        controller.executor.execute(
                                new ImageSaveTask(controller, request, 1));
                    }
                }
            }
            return;
        }

        // Any code other than 3103, or a 3103 result with no page waiting on a callback, goes to
        // the superclass.
        if (requestCode != 3103 || filePathCallback == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        Uri[] result = null;
        if (resultCode == RESULT_OK) {
            ClipData clipData;
            // Several picked files arrive as ClipData; for example, three images produce a result
            // array of three URIs. A single pick comes through getData(). With neither present,
            // the camera output is used, but only if the capture actually wrote bytes. A cancelled
            // or failed result passes null.
            if (data != null && (clipData = data.getClipData()) != null) {
                result = new Uri[clipData.getItemCount()];
                for (int i = 0; i < result.length; i++)
                    result[i] = clipData.getItemAt(i).getUri();
            } else if (data != null && data.getData() != null) {
                result = new Uri[]{data.getData()};
            } else if (cameraUri != null
                    && cameraFile != null && cameraFile.length() > 0) {
                result = new Uri[]{cameraUri};
            }
        }
        finishFileChooser(result);
    }

    /**
     * Runs only while a file input is waiting. Without camera permission it asks under 3101 and
     * returns; onRequestPermissionsResult calls back in once the permission is granted.
     */
    public final void openCamera() {

        if (filePathCallback == null || isFinishing() || isDestroyed()) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    3101);
            return;
        }

        try {
            cameraFile = createCameraImageFile();
            // The authority is the package name plus ".provider" and must match the FileProvider
            // declared for the app. The ClipData and grant flags let the camera app write to this
            // URI.
            cameraUri = FileProvider.getUriForFile(
                    this, getPackageName() + ".provider", cameraFile);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            intent.setClipData(ClipData.newRawUri("Webapp camera", cameraUri));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            startActivityForResult(intent, 3103);

        } catch (ActivityNotFoundException e) {
            // With no camera app, the flow falls back to an image-only gallery picker, and the
            // page's callback stays pending for that picker.
            Toast.makeText(this, "دوربین در دسترس نیست؛ عکس را از گالری انتخاب کنید.", Toast.LENGTH_SHORT).show();
            openFileChooser("image/*", false);
        } catch (IOException | IllegalArgumentException | SecurityException e) {
            Toast.makeText(this, "باز کردن دوربین ممکن نشد؛ دسترسی دوربین را بررسی کنید.", Toast.LENGTH_SHORT).show();
            finishFileChooser(null);
        }
    }

    /**
     * The accept value is used as the MIME filter. The picker shares request code 3103 with the
     * camera, so both flows end in the same result handling.
     */
    public final void openFileChooser(String accept, boolean multiple) {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(accept);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
            startActivityForResult(
                    Intent.createChooser(intent, "انتخاب فایل"), 3103);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, "انتخاب فایل در دسترس نیست.", Toast.LENGTH_SHORT).show();
            finishFileChooser(null);
        }
    }

    /**
     * The callback is taken and cleared before it is invoked, so it runs at most once even if this
     * method re-enters. The camera file is deleted only when the result is null, since a picked or
     * captured file is handed to the page.
     */
    public final void finishFileChooser(Uri[] result) {
        ValueCallback<Uri[]> cb = filePathCallback;
        filePathCallback = null;
        if (result == null && cameraFile != null) cameraFile.delete();
        cameraUri = null;
        cameraFile = null;
        if (cb != null) cb.onReceiveValue(result);
    }

    /**
     * Names files "JPEG_" plus a timestamp to the second. createTempFile appends random
     * characters, so two captures within one second do not collide. Before creating a file, it
     * deletes JPEG_ files older than 24 hours (86,400,000 ms). Example: with the limit at now
     * minus one day, a 25-hour-old file is removed and a 23-hour-old one is kept.
     */
    public final File createCameraImageFile() throws IOException {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());

        String fileName =
                "JPEG_" + stamp + "_";

        File dir = new File(getCacheDir(), "camera");

        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create camera cache");
        }

        File[] oldFiles = dir.listFiles();
        long expiresAt = System.currentTimeMillis() - 86_400_000L;

        if (oldFiles != null) {
            for (File file : oldFiles) {
                if (file.isFile() &&
                        file.getName().startsWith("JPEG_") &&
                        file.lastModified() < expiresAt) {

                    file.delete();
                }
            }
        }

        return File.createTempFile(fileName, ".jpg", dir);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The live permission state is checked instead of grantResults. Granted re-enters
        // openCamera; denied answers the page with null.
        if (requestCode == 3101) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                openCamera();
            else {
                Toast.makeText(this, "برای گرفتن عکس، دسترسی دوربین را فعال کنید.", Toast.LENGTH_SHORT).show();
                finishFileChooser(null);
            }
        } else if (requestCode == 3102) {
            // The web permission request is finished after the system dialog, and
            // grantPermissionRequest checks each permission again.
            grantPermissionRequest();
        } else if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                Log.d("msg", "نوتیفیکیشن داده شد");
            else Log.d("msg", "دسترسی نوت نداد  ");
        }

    }

    /**
     * Starts one store purchase from a JSON order sent by the page. The helper is created lazily
     * and refuses to start if it was released, if its activity is ending, or if another purchase
     * is running.
     */
    public final void startPurchase(String jsonData, boolean forceBazaarCache) {

        if (isFinishing() || isDestroyed()) return;

        if (billingHelper == null) {
            billingHelper = new BillingHelper(this, webView);
        }
        BillingHelper helper = billingHelper;
        if (helper.released) return;
        MainActivity activity = helper.activity;
        if (activity.isFinishing() || activity.isDestroyed()) return;

        // Only one purchase may run at a time
        if (helper.purchaseRunning) {
            helper.showMessage("لطفاً تا پایان خرید فعلی صبر کنید.");
            return;
        }

        String marketId;
        String orderId;
        String hash;
        try {
            JSONObject order = new JSONObject(jsonData);
            marketId = order.getString("marketId");
            orderId = order.getString("orderId");
            hash = order.getString("hash");
            // An order needs non-blank marketId, orderId and hash, and marketId must not be the
            // literal "empty". Any parse or validation failure shows a message and does nothing
            // else.
            if (marketId.trim().isEmpty() || "empty".equals(marketId) || orderId.trim().isEmpty()
                    || hash.trim().isEmpty()) {
                throw new IllegalArgumentException("Incomplete order");
            }
        } catch (Exception e) {
            helper.showMessage("اطلاعات خرید کامل نیست. دوباره تلاش کنید.");
            return;
        }

        // The purchase is marked running and a 20-second timeout is armed before connecting. A
        // failed connect ends the purchase immediately, so the guard above does not stay set.
        helper.purchaseRunning = true;
        StoreBillingClient client = new StoreBillingClient(activity);
        helper.client = client;
        helper.handler.postDelayed(helper.timeoutTask, 20000L);
        try {
            client.connect(new BillingConnectionCallback(helper, client, marketId, orderId, hash, forceBazaarCache));
        } catch (Exception e) {
            helper.endPurchase();
            helper.showMessage("اتصال به مایکت انجام نشد. دوباره تلاش کنید.");
        }
    }

}
