/*
 * Runs the splash screen: it reads the saved theme from the local user table, styles an
 * edge-to-edge layout with an overlay, then picks the next step. With an empty App.token it posts
 * an install request and opens MainActivity at once; otherwise it requests the supported version
 * and passes the result to a SplashCallback. startFingerprintFlow may show a fingerprint prompt
 * backed by a new keystore key before checkVersion runs, and checkVersion either shows an update
 * dialog or calls goToMain. Every navigating method first checks navigated and the finishing and
 * destroyed state, so MainActivity is started at most once per instance.
 */
package ai.welvalio.app;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralterel.sdk.BaseActivity;
import com.ralterel.sdk.DarkModeDetector;
import com.ralterel.sdk.EdgeToEdgeApi21;
import com.ralterel.sdk.EdgeToEdgeApi23;
import com.ralterel.sdk.EdgeToEdgeApi26;
import com.ralterel.sdk.EdgeToEdgeApi29;
import com.ralterel.sdk.EdgeToEdgeDefaults;
import com.ralterel.sdk.EdgeToEdgeHelper;
import com.ralterel.sdk.EdgeToEdgeImpl;
import com.ralterel.sdk.FingerprintCallback;
import com.ralterel.sdk.SplashCallback;
import com.ralterel.sdk.SplashOverlayView;
import com.ralterel.sdk.SystemBarStyle;
import com.ralterel.sdk.UpdateDialogCallback;
import com.ralterel.sdk.UpdateDialogManager;

import kotlin.jvm.functions.Function1;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import localStorage.Local_UserData;

import retrofit2.Call;
import retrofit2.Response;

import pelteDor.Req_Install;
import pelteDor.Res_UserData;
import pelteDor.RetrofitClientInstance;
import pelteDor.WebServise;

public class SplashActivity extends BaseActivity {
    /**
     * Kept so onDestroy can cancel the version request if it is still pending.
     */
    public Call<Res_UserData> versionCall;
    /**
     * Static and shared by all instances; startFingerprintFlow replaces it with a random number
     * before each key is created, and createKey and the key lookup both read it.
     */
    public static String keyAlias = "androidHive";
    public static int attemptCount;
    /**
     * Set by createKey and loaded again by startFingerprintFlow to fetch the key, so createKey
     * must succeed first.
     */
    public KeyStore keyStore;
    public Cipher cipher;
    /**
     * Non-null only after a prompt has been started, which lets onDestroy stop it.
     */
    public CancellationSignal cancellationSignal;

    public TextView statusText;
    public LinearLayout loadingLayout;
    public LinearLayout fingerPrintLayout;
    public LinearLayout fingerPrintErrorLayout;
    public SplashOverlayView overlayView;
    /**
     * Set by goToMain before it starts MainActivity, so any later navigation attempt returns
     * early.
     */
    public boolean navigated;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Dark is the default whenever the table is empty, holds several rows or cannot be read.
        String theme = "dark";
        try {
            List<Local_UserData> data = App.database.userDao().getAll();
            if (data != null && !data.isEmpty()) {
                // Several stored rows are treated as invalid: each is deleted and the theme stays
                // dark, so two rows with theme "light" still give dark.
                if (data.size() > 1) {
                    for (Local_UserData item : data) {
                        App.database.userDao().deleteAll(item);
                    }
                } else if ("light".equalsIgnoreCase(data.get(0).theme)) {
                    theme = "light";
                }
            }
        } catch (Exception ignored) {
        }

        // The theme is set before super.onCreate so the activity's views inflate with it.
        setTheme("light".equals(theme) ? R.style.Base_Theme_Talasea_Light : R.style.Base_Theme_Talasea_Dark);
        super.onCreate(savedInstanceState);

        // Draw the content behind the system bars
        Function1<Resources, Boolean> darkModeDetector = DarkModeDetector.INSTANCE;
        SystemBarStyle statusBarStyle = new SystemBarStyle(Color.TRANSPARENT, Color.TRANSPARENT, darkModeDetector);
        SystemBarStyle navigationBarStyle = new SystemBarStyle(EdgeToEdgeDefaults.lightScrim, EdgeToEdgeDefaults.darkScrim, darkModeDetector);
        View decorView = getWindow().getDecorView();
        // Both flags come from the same detector and the same resources, so they always hold the
        // same value.
        boolean statusBarDark = darkModeDetector.invoke(decorView.getResources());
        boolean navigationBarDark = darkModeDetector.invoke(decorView.getResources());
        // Only the pre-23 branch stores its choice in EdgeToEdgeDefaults.impl; the other branches
        // build a new instance on each create.
        EdgeToEdgeImpl edgeToEdge = EdgeToEdgeDefaults.impl;
        // A null impl means no choice has been stored yet.
        if (edgeToEdge == null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 29) {
                edgeToEdge = new EdgeToEdgeApi29();
            } else if (sdk >= 26) {
                edgeToEdge = new EdgeToEdgeApi26();
            } else if (sdk >= 23) {
                edgeToEdge = new EdgeToEdgeApi23();
            } else {
                edgeToEdge = new EdgeToEdgeApi21();
                EdgeToEdgeDefaults.impl = edgeToEdge;
            }
        }
        edgeToEdge.setUp(statusBarStyle, navigationBarStyle, getWindow(), decorView, statusBarDark, navigationBarDark);

        setContentView(R.layout.activity_splash);
        try {
            // A deep-link path is kept in App.deepLinkPath for later use; any failure reading it is
            // ignored.
            if (getIntent().getData() != null) {
                App.deepLinkPath = getIntent().getData().getPath();
            }
        } catch (Exception ignored) {
        }
        EdgeToEdgeHelper.applyEdgeToEdge(this, findViewById(R.id.main), theme);
        ((ImageView) findViewById(R.id.img_logo)).setImageResource("light".equals(theme) ? R.drawable.logo : R.drawable.logo_white);
        // This colour is reused for the caption, the loading text and both fingerprint labels so
        // they match the logo variant.
        int textColor = Color.parseColor("light".equals(theme) ? "#64748b" : "#a6b2d3");
        ((TextView) findViewById(R.id.splash_caption)).setTextColor(textColor);

        loadingLayout = findViewById(R.id.ll_loading);
        fingerPrintLayout = findViewById(R.id.ll_fingerPrint);
        fingerPrintErrorLayout = findViewById(R.id.ll_fingerPrint_error);
        statusText = findViewById(R.id.tv_Loading);
        statusText.setTextColor(textColor);
        ((TextView) fingerPrintLayout.getChildAt(1)).setTextColor(textColor);
        ((TextView) fingerPrintErrorLayout.getChildAt(1)).setTextColor(textColor);
        // The real content stays hidden under the full-screen overlay until the fingerprint prompt
        // makes it visible.
        findViewById(R.id.splash_content).setVisibility(View.GONE);
        overlayView = new SplashOverlayView(this, theme, null);
        ((ViewGroup) findViewById(R.id.main)).addView(overlayView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // An empty token means no session yet: the install request is sent in the background, and
        // navigation does not wait for its response.
        if (App.token.length() == 0) {
            try {
                statusText.setText("در حال آماده‌سازی نمونه…");
            } catch (Exception ignored) {
            }
            WebServise webServise = RetrofitClientInstance.getRetrofit().create(WebServise.class);
            webServise.postInstall(new Req_Install(App.deviceInfo, App.versionName, App.versionCode)).enqueue(new SplashCallback(this, 1));
            goToMain();
            return;
        }
        try {
            statusText.setText("در حال آماده‌سازی نمونه…");
        } catch (Exception ignored) {
        }
        WebServise webServise = RetrofitClientInstance.getRetrofit().create(WebServise.class);
        versionCall = webServise.getSupportedVersion();
        // The two-second timeout covers the whole call, so a slow server reaches the callback as a
        // failure quickly instead of holding the splash.
        versionCall.timeout().timeout(2L, TimeUnit.SECONDS);
        versionCall.enqueue(new SplashCallback(this, 0));
    }

    @Override
    public final void onDestroy() {
        // Cancelling stops the callback from acting on a destroyed activity.
        if (versionCall != null) {
            versionCall.cancel();
        }
        // Stops a fingerprint prompt that is still listening.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
        super.onDestroy();
    }

    /**
     * Static and given the activity explicitly; the guard makes a late response after navigation
     * or teardown do nothing.
     */
    public static void startFingerprintFlow(SplashActivity activity, Response<Res_UserData> response) {
        if (activity.navigated || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            activity.statusText.setText("در حال آماده‌سازی نمونه…");
        } catch (Exception ignored) {
        }
        try {
            // The fingerprint prompt is used only when App.fingerprintEnabled is set; an error
            // reading it counts as not set.
            if (!App.fingerprintEnabled) {
                try {
                    activity.statusText.setText("در حال آماده‌سازی نمونه…");
                } catch (Exception ignored) {
                }
                activity.checkVersion(response);
                return;
            }
        } catch (Exception e) {
            try {
                activity.statusText.setText("در حال آماده‌سازی نمونه…");
            } catch (Exception ignored) {
            }
            activity.checkVersion(response);
            return;
        }
        try {
            activity.statusText.setText("در حال آماده‌سازی نمونه…");
        } catch (Exception ignored) {
        }
        try {
            FingerprintManager fingerprintManager;
            KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
            // FingerprintManager needs API 23, so older devices go straight to the version check.
            if (Build.VERSION.SDK_INT < 23) {
                activity.checkVersion(response);
                return;
            }
            fingerprintManager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
            try {
                activity.statusText.setText("در حال آماده‌سازی نمونه…");
            } catch (Exception ignored) {
            }
            // The checks run in order: hardware, permission, enrolled fingerprints, then a secure
            // lock screen; the first that fails skips the prompt and runs checkVersion instead.
            if (!fingerprintManager.isHardwareDetected()) {
                try {
                    activity.statusText.setText("در حال آماده‌سازی نمونه…");
                } catch (Exception ignored) {
                }
                activity.checkVersion(response);
                return;
            }
            try {
                activity.statusText.setText("در حال آماده‌سازی نمونه…");
            } catch (Exception ignored) {
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                activity.checkVersion(response);
                return;
            }
            if (!fingerprintManager.hasEnrolledFingerprints()) {
                activity.checkVersion(response);
                return;
            }
            if (!keyguardManager.isKeyguardSecure()) {
                activity.checkVersion(response);
                return;
            }

            // The alias is a number from 0 to 999999 as text, so each prompt generates a fresh key
            // under a new name.
            keyAlias = (int) (Math.random() * 1000000) + "";
            if (!activity.createKey()) {
                try {
                    activity.statusText.setText("در حال آماده‌سازی نمونه…");
                } catch (Exception ignored) {
                }
                activity.checkVersion(response);
                return;
            }
            try {
                // The transformation matches the key spec in createKey (AES, CBC, PKCS7); because
                // the key requires user authentication, the cipher is unlocked for use only by a
                // successful fingerprint through the CryptoObject.
                activity.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                activity.keyStore.load(null);
                SecretKey key = (SecretKey) activity.keyStore.getKey(keyAlias, null);
                activity.cipher.init(Cipher.ENCRYPT_MODE, key);
            } catch (Exception e) {
                try {
                    activity.statusText.setText("در حال آماده‌سازی نمونه…");
                } catch (Exception ignored) {
                }
                activity.checkVersion(response);
                return;
            }
            try {
                activity.statusText.setText("در حال آماده‌سازی نمونه…");
            } catch (Exception ignored) {
            }
            try {
                // Shows the prompt views and removes the loading row and the overlay so the user
                // can see what to do.
                activity.fingerPrintLayout.setVisibility(View.VISIBLE);
                activity.loadingLayout.setVisibility(View.GONE);
                activity.overlayView.setVisibility(View.GONE);
                activity.findViewById(R.id.splash_content).setVisibility(View.VISIBLE);
                FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(activity.cipher);
                FingerprintCallback helper = new FingerprintCallback(activity);
                activity.cancellationSignal = new CancellationSignal();
                // The permission is checked again because authenticate requires it; if it is
                // missing no prompt starts, yet the method still returns without navigating.
                if (ContextCompat.checkSelfPermission(helper.activity, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
                    fingerprintManager.authenticate(cryptoObject, activity.cancellationSignal, 0, helper, null);
                }
                // Returns without navigating; moving on waits for the fingerprint result handled
                // through helper.successAction.
                helper.successAction = new UpdateDialogCallback(activity, response, 2);
                return;
            } catch (Exception e) {
                activity.checkVersion(response);
                return;
            }

        } catch (Exception e) {
            // Fingerprint setup failed; fall back to the version check below
        }

        // Reached only when an exception escaped the fingerprint block; checkVersion is tried, and
        // tried once more if that first call throws.
        try {
            activity.statusText.setText("در حال آماده‌سازی نمونه…");
        } catch (Exception ignored) {
        }
        try {
            activity.checkVersion(response);
            return;
        } catch (Exception ignored) {
        }
        try {
            activity.statusText.setText("در حال آماده‌سازی نمونه…");
        } catch (Exception ignored) {
        }
        activity.checkVersion(response);
    }

    /**
     * Returns true only when an AES/CBC/PKCS7 key for both encryption and decryption, usable only
     * after user authentication, was generated under the current keyAlias; any failure returns
     * false and the caller falls back to checkVersion.
     */
    public final boolean createKey() {
        KeyGenerator keyGenerator;
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (Exception e) {
            return false;
        }
        try {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            return false;
        }

        try {
            // The keystore must be loaded before keys are generated or looked up; null means no
            // password or stream is used.
            keyStore.load(null);
            keyGenerator.init(
                    new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC).setUserAuthenticationRequired(true)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .build());
            keyGenerator.generateKey();
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * A null response means the version is unknown, so the user goes on to MainActivity without a
     * check.
     */
    public final void checkVersion(Response<Res_UserData> response) {
        if (navigated || isFinishing() || isDestroyed()) {
            return;
        }
        try {
            statusText.setText("در حال آماده‌سازی نمونه…");
            if (response == null) {
                goToMain();
                return;
            }
            // Example: with versionCode 40 and a minimum of 42, a dialog with both flags false is
            // shown and type 0 handles the result; with a minimum of 38 and a latest of 45, the
            // flagged dialog of type 1 is shown instead.
            if (response.body() != null && response.body().getMinAppVersionSupport() > App.versionCode) {
                new UpdateDialogManager().showConfirmDialog(
                        this,
                        "این نسخه از اپلیکیشن در حال حاضر پشتیبانی نمیشود.",
                        false,
                        false,
                        new UpdateDialogCallback(this, response, 0));
                return;
            }
            // Reached only when the minimum is met or the body is null; a version equal to the
            // latest goes on to goToMain.
            if (response.body() != null && response.body().getLastAppVersion() > App.versionCode) {
                new UpdateDialogManager().showConfirmDialog(
                        this,
                        "نسخه جدید اپلیکیشن نمونه منتشر شده است.",
                        true,
                        true,
                        new UpdateDialogCallback(this, response, 1));
                return;
            }
            goToMain();
        } catch (Exception e) {
            goToMain();
        }
    }

    public final void goToMain() {
        if (navigated || isFinishing() || isDestroyed()) {
            return;
        }
        // The flag is set before startActivity so a second call during the transition returns at
        // the guard.
        navigated = true;
        startActivity(new Intent(this, MainActivity.class));
        // Zero resources turn off the transition animation.
        overridePendingTransition(0, 0);
        finish();
    }
}
