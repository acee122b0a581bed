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
import androidx.core.content.FileProvider;

import com.ralterel.sdk.b90;
import com.ralterel.sdk.dr0;
import com.ralterel.sdk.eq0;
import com.ralterel.sdk.er0;
import com.ralterel.sdk.f0;
import com.ralterel.sdk.g2;
import com.ralterel.sdk.ge;
import com.ralterel.sdk.h4;
import com.ralterel.sdk.he;
import com.ralterel.sdk.k0;
import com.ralterel.sdk.n4;
import com.ralterel.sdk.o20;
import com.ralterel.sdk.oj;
import com.ralterel.sdk.oq;
import com.ralterel.sdk.p20;
import com.ralterel.sdk.s4;
import com.ralterel.sdk.s80;
import com.ralterel.sdk.u20;
import com.ralterel.sdk.u40;
import com.ralterel.sdk.u80;
import com.ralterel.sdk.v20;
import com.ralterel.sdk.v80;
import com.ralterel.sdk.w80;
import com.ralterel.sdk.x80;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import localStorage.Local_UserData;

import org.json.JSONObject;

public class MainActivity extends s4 {


    public final void grantPermissionRequest() {

        final PermissionRequest request = permissionRequest;
        permissionRequest = null;
        if (request == null) {
            return;
        }
        if (isFinishing() || isDestroyed() || !isTrustedUrl(request.getOrigin())) {
            request.deny();
            return;
        }

        final ArrayList<String> resources = new ArrayList<>();

        for (String resource : request.getResources()) {
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource) &&
                    oj.a(
                            this,
                            Manifest.permission.CAMERA) ==
                            PackageManager.PERMISSION_GRANTED) {
                resources.add(resource);
            }

            if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource) &&
                    oj.a(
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

    public volatile v20 shareController;

    public final b90
            chromeClient = new b90(this);


    public h4 wifiListener;

    public ValueCallback<Uri[]> filePathCallback;

    public Uri cameraUri;

    public File cameraFile;


    public PermissionRequest permissionRequest;

    public boolean exitPending = false;

    public dr0 loadingOverlay;
    public WebView webView;

    public he billingHelper;

    public static final int defaultState = 0;

    public String homeUrl = "https://webapp.example/splash?pwa=true&s=myket";

    public Button refreshButton;

    @SuppressLint({"SetJavaScriptEnabled", "MissingInflatedId"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = f0.b();
            f0.n(channel);
            NotificationManager manager = (NotificationManager) k0.j(this);
            manager.createNotificationChannel(channel);

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && oj.a(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            g2.d(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
        }

        try {
            Intent i = getIntent();
            String h = i.getStringExtra("url");
            if (h != null && isTrustedUrl(Uri.parse(h))) homeUrl = h;
        } catch (Exception e) {
        }
        String pendingTheme = null;

        try {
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

        try {
            pendingTheme = "";
            List<Local_UserData> db_user_list = App.database.userDao().getAll();
            if (db_user_list != null && !db_user_list.isEmpty()) {

                if (db_user_list.size() > 1) {
                    for (Local_UserData user : db_user_list) {
                        App.database.userDao().delete(user);
                    }

                } else {
                    pendingTheme = db_user_list.get(0).theme;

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

        setContentView(R.layout.activity_main);

        n4.a(this, findViewById(R.id.main), n4.f());
        webView = findViewById(R.id.webView);
        shareController = new v20(this, webView);
        webView.setDownloadListener(new s80(this));

        refreshButton = findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(new u80(0, this));
        webView.setBackgroundColor(Color.parseColor("light".equals(n4.f()) ? "#ffffff" : "#0f172a"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);

        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setBlockNetworkLoads(false);
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(true);
        settings.setLoadsImagesAutomatically(true);

        // Setup JavaScript interface
        u40 jsInterface = new u40();
        jsInterface.a = this;
        jsInterface.b = new v80(this);
        webView.addJavascriptInterface(jsInterface, "JSInterface");

        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(chromeClient);
        ((WelvalioWebView) webView).setClients(new w80(this), chromeClient);
        loadingOverlay = new dr0(this,
                webView, findViewById(R.id.main)
        );

        loadingOverlay.d.h(homeUrl);
        webView.loadUrl(homeUrl);
        wifiListener = new h4(1, this);
        WifiReceiver.holder = wifiListener;

    }

    public static boolean isTrustedUrl(Uri uri) {
        if (uri == null || !"https".equalsIgnoreCase(uri.getScheme())) return false;
        String host = uri.getHost();
        return "webapp.example".equalsIgnoreCase(host) ||
                "www.webapp.example".equalsIgnoreCase(host) ||
                "stage.webapp.example".equalsIgnoreCase(host) ||
                "www.stage.webapp.example".equalsIgnoreCase(host);
    }


    @Override
    public final void onResume() {
        super.onResume();

        if (loadingOverlay != null) {
            er0 state = loadingOverlay.d;
            if (state.c && state.e && !state.f) {
                state.l = SystemClock.uptimeMillis() - state.n + state.l;
                state.m = SystemClock.uptimeMillis() - state.n + state.m;
                state.e = false;
                if (state.h) {
                    state.j = false;
                    state.a.c.postDelayed(state.r, 100L);
                } else if (state.j) {
                    state.j = false;
                    state.c();
                } else {
                    state.g(0L);
                }
            }
        }

        // Leave the offline error page when the activity comes back
        if (webView != null) {
            try {
                String currentUrl = webView.getUrl();
                if (currentUrl != null && currentUrl.startsWith("file:///android_asset/error.html")) {
                    webView.loadUrl("https://webapp.example/splash?pwa=true&s=myket");
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onPause() {
        if (loadingOverlay != null) {
            er0 state = loadingOverlay.d;
            if (state.c && !state.e) {
                state.e = true;
                state.n = SystemClock.uptimeMillis();
                state.a.a(state.q);
                state.a.a(state.r);
            }
        }

        super.onPause();
    }

    @Override
    public final void onBackPressed() {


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
            if (exitPending) {
                super.onBackPressed();
                return;
            }
            exitPending = true;
            Toast.makeText(this,
                    "برای خروج از برنامه مجددا دکمه بازگشت را بزنید.",
                    Toast.LENGTH_SHORT).show();
            try {
                new Handler(Looper.getMainLooper()).postDelayed(new x80(0, this), 2000);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onDestroy() {

        if (billingHelper != null) {
            billingHelper.f = true;
            billingHelper.c();
            billingHelper.c.removeCallbacksAndMessages(null);
            billingHelper = null;
        }

        if (loadingOverlay != null) {
            loadingOverlay.f = true;
            er0 state = loadingOverlay.d;
            state.f = true;
            state.d = false;
            state.c = false;
            state.o++;
            state.a.a(state.q);
            state.a.a(state.r);
            loadingOverlay.c.removeCallbacksAndMessages(null);
            View overlayView = loadingOverlay.e;
            if (overlayView.getParent() instanceof ViewGroup) {
                ((ViewGroup) overlayView.getParent()).removeView(overlayView);
            }
            loadingOverlay = null;
        }

        if (shareController != null) {
            v20 controller = shareController;
            controller.g = true;
            controller.f = "";
            controller.c.removeCallbacksAndMessages(null);
            u20 activeRequest = controller.h;
            if (activeRequest != null) {
                activeRequest.l = true;
            }
            if (controller.i != null) {
                controller.a.finishActivity(3104);
            }
            controller.d.execute(new o20(controller, activeRequest, 3));
            controller.d.shutdown();
            shareController = null;
        }

        finishFileChooser(null);

        if (permissionRequest != null) {
            permissionRequest.deny();
            permissionRequest = null;
        }


        if (WifiReceiver.holder == wifiListener) {
            WifiReceiver.holder = null;
        }

        if (webView != null) {
            webView.stopLoading();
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

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3104) {
            final v20 controller = shareController;
            if (controller != null) {
                final u20 request = controller.i;
                controller.i = null;

                final Intent result = data;
                final Uri uri = result == null ? null : result.getData();

                if (request != null && request.m && "save".equals(request.c)) {
                    if (resultCode == RESULT_OK && uri != null && "content".equals(uri.getScheme())) {
                        controller.d.execute(
                                new p20(controller, request, uri, 1));
                    } else {
                        request.l = true;
                        controller.d.execute(
                                new o20(controller, request, 1));
                    }
                }
            }
            return;
        }

        if (requestCode != 3103 || filePathCallback == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        Uri[] result = null;
        if (resultCode == RESULT_OK) {
            ClipData clipData;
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

    public final void openCamera() {

        if (filePathCallback == null || isFinishing() || isDestroyed()) {
            return;
        }
        if (oj.a(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            g2.d(this,
                    new String[]{Manifest.permission.CAMERA},
                    3101);
            return;
        }

        try {
            cameraFile = createCameraImageFile();
            cameraUri = FileProvider.getUriForFile(
                    this, getPackageName() + ".provider", cameraFile);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            intent.setClipData(ClipData.newRawUri("Webapp camera", cameraUri));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            startActivityForResult(intent, 3103);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "دوربین در دسترس نیست؛ عکس را از گالری انتخاب کنید.", Toast.LENGTH_SHORT).show();
            openFileChooser("image/*", false);
        } catch (IOException | IllegalArgumentException | SecurityException e) {
            Toast.makeText(this, "باز کردن دوربین ممکن نشد؛ دسترسی دوربین را بررسی کنید.", Toast.LENGTH_SHORT).show();
            finishFileChooser(null);
        }
    }

    public final void openFileChooser(String accept, boolean multiple) {
        try {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(accept);
            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
            startActivityForResult(
                    Intent.createChooser(i, "انتخاب فایل"), 3103);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, "انتخاب فایل در دسترس نیست.", Toast.LENGTH_SHORT).show();
            finishFileChooser(null);
        }
    }

    public final void finishFileChooser(Uri[] result) {
        ValueCallback<Uri[]> cb = filePathCallback;
        filePathCallback = null;
        if (result == null && cameraFile != null) cameraFile.delete();
        cameraUri = null;
        cameraFile = null;
        if (cb != null) cb.onReceiveValue(result);
    }

    public final File createCameraImageFile() throws IOException {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());

        String fileName = eq0.m(
                "JPEG_", stamp, "_");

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
        if (requestCode == 3101) {
            if (oj.a(this,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                openCamera();
            else {
                Toast.makeText(this, "برای گرفتن عکس، دسترسی دوربین را فعال کنید.", Toast.LENGTH_SHORT).show();
                finishFileChooser(null);
            }
        } else if (requestCode == 3102) {
            grantPermissionRequest();
        } else if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                Log.d("msg", "نوتیفیکیشن داده شد");
            else Log.d("msg", "دسترسی نوت نداد  ");
        }

    }

    public final void startPurchase(String jsonData, boolean forceBazaarCache) {

        if (isFinishing() || isDestroyed()) return;

        if (billingHelper == null) {
            billingHelper = new he(this, webView);
        }
        he helper = billingHelper;
        if (helper.f) return;
        MainActivity activity = helper.a;
        if (activity.isFinishing() || activity.isDestroyed()) return;

        // Only one purchase may run at a time
        if (helper.e) {
            helper.b("لطفاً تا پایان خرید فعلی صبر کنید.");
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
            if (marketId.trim().isEmpty() || "empty".equals(marketId) || orderId.trim().isEmpty()
                    || hash.trim().isEmpty()) {
                throw new IllegalArgumentException("Incomplete order");
            }
        } catch (Exception e) {
            helper.b("اطلاعات خرید کامل نیست. دوباره تلاش کنید.");
            return;
        }

        helper.e = true;
        oq client = new oq(activity);
        helper.d = client;
        helper.c.postDelayed(helper.g, 20000L);
        try {
            client.m(new ge(helper, client, marketId, orderId, hash, forceBazaarCache));
        } catch (Exception e) {
            helper.c();
            helper.b("اتصال به مایکت انجام نشد. دوباره تلاش کنید.");
        }
    }

}
