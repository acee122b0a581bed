/*
 * Lets an activity draw behind transparent system bars, pads its root view by the system bar and
 * keyboard insets, and injects matching CSS safe-area variables into a WebView page on an allowed
 * HTTPS origin. Per-activity state lives in a weak map. applyEdgeToEdge creates that state and
 * installs an insets listener, and onPageLoaded records the WebView and marks the page ready.
 * injectSafeAreaStyle proceeds only once both pageReady and insetsReady are set. Once cssApplied
 * is set, applyInsetsPadding leaves most native padding to the page. The theme name comes from the
 * first stored user row.
 */
package com.ralterel.sdk;

import ai.welvalio.app.App;
import ai.welvalio.app.MainActivity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.WeakHashMap;

import localStorage.Local_UserData;

import org.json.JSONObject;

public abstract class EdgeToEdgeHelper {

    /**
     * Weak keys let an activity's state be dropped once nothing else references the activity.
     */
    public static final WeakHashMap<Activity, ActivityEdgeState> stateByActivity = new WeakHashMap<>();

    public static void applyEdgeToEdge(Activity activity, View rootLayout, String themeStyle) {
        // Only "light", in any case, selects the light palette; any other value, including null,
        // gives dark.
        boolean isLightTheme = "light".equalsIgnoreCase(themeStyle);
        String bgColor = isLightTheme ? "#ffffff" : "#0f172a";
        int bgColorInt = Color.parseColor(bgColor);
        Window window = activity.getWindow();
        // Cutout mode needs API 28. The params are read, changed and written back because edits to
        // getAttributes() take effect only through setAttributes.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            WindowLayoutParamsHelper.applyCutoutMode(layoutParams);
            window.setAttributes(layoutParams);
        }
        // Content is laid out under the bars, so the insets listener and applyInsetsPadding must
        // supply the offsets instead.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setBackgroundDrawable(new ColorDrawable(bgColorInt));
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= 29) {
            EdgeToEdgeApi29.disableStatusBarContrastEnforcement(window);
            EdgeToEdgeApi29.disableNavigationBarContrastEnforcement(window);
        }
        WindowInsetsControllerCompat windowInsetsControllerCompat;
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsControllerApi30 api30Controller = new WindowInsetsControllerApi30(window.getInsetsController());
            windowInsetsControllerCompat = api30Controller;
            api30Controller.window = window;
        } else {
            // Picks the controller by API level: 26–29, then 23–25, then the base version below
            // 23.
            windowInsetsControllerCompat = Build.VERSION.SDK_INT >= 26 ? new WindowInsetsControllerApi26(window, rootLayout) : Build.VERSION.SDK_INT >= 23 ? new WindowInsetsControllerApi23(window, rootLayout) : new WindowInsetsControllerBase(window, rootLayout);
        }
        // Both bars get the same lightness flag as the background, true only for the light theme.
        windowInsetsControllerCompat.setLightStatusBars(isLightTheme);
        windowInsetsControllerCompat.setLightNavigationBars(isLightTheme);
        rootLayout.setBackground(new SystemBarScrimDrawable(isLightTheme));
        // State is created once per activity, so flags such as pageReady survive later calls. Only
        // the root view reference is replaced on each call.
        ActivityEdgeState activityEdgeState = stateByActivity.get(activity);
        if (activityEdgeState == null) {
            activityEdgeState = new ActivityEdgeState();
            activityEdgeState.rootViewRef = new WeakReference<>(null);
            activityEdgeState.webViewRef = new WeakReference<>(null);
            activityEdgeState.systemInsets = SafeAreaInsets.NONE;
            stateByActivity.put(activity, activityEdgeState);
        }
        activityEdgeState.rootViewRef = new WeakReference<>(rootLayout);
        ActivityInsetsListener activityInsetsListener = new ActivityInsetsListener(activityEdgeState, 0, activity);
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, activityInsetsListener);
        // Pads at once with the stored insets, which are NONE on the first call, then asks for a
        // fresh insets pass so the listener can deliver real values.
        applyInsetsPadding(activityEdgeState);
        ViewAttachHelper.requestApplyInsets(rootLayout);
    }

    /**
     * Example with system bottom 48 and keyboard 300: without CSS the bottom padding is max(48,
     * 300) = 300; with CSS it is also 300. With keyboard 0 and CSS applied it is 0, because the
     * CSS covers the bar. Padding is set only when a side changed, which avoids a needless
     * relayout.
     */
    public static void applyInsetsPadding(ActivityEdgeState activityEdgeState) {
        View rootView = activityEdgeState.rootViewRef.get();
        if (rootView == null) {
            return;
        }
        SafeAreaInsets safeAreaInsets = activityEdgeState.systemInsets;
        // Once the page handles the safe area itself, only a bottom inset larger than the system one is padded natively.
        int leftInset = activityEdgeState.cssApplied ? 0 : safeAreaInsets.left;
        int topInset = activityEdgeState.cssApplied ? 0 : safeAreaInsets.top;
        int rightInset = activityEdgeState.cssApplied ? 0 : safeAreaInsets.right;
        int bottomInset = activityEdgeState.cssApplied ? activityEdgeState.imeInset > safeAreaInsets.bottom ? activityEdgeState.imeInset : 0 : Math.max(safeAreaInsets.bottom, activityEdgeState.imeInset);
        if (rootView.getPaddingLeft() != leftInset || rootView.getPaddingTop() != topInset || rootView.getPaddingRight() != rightInset || rootView.getPaddingBottom() != bottomInset) {
            rootView.setPadding(leftInset, topInset, rightInset, bottomInset);
        }
    }

    /**
     * Turns pixel insets into CSS px by dividing by density. A non-positive density falls back to
     * 1 to avoid dividing by zero. For example, a top of 132 at density 2.75 gives 48.0px. Values
     * go in top, right, bottom, left order. Each side is written under both the --safe- and
     * --sa-fallback- names, and top and bottom are also written under the --ios- names.
     */
    public static String buildSafeAreaCss(Activity activity, ActivityEdgeState state) {
        float density = activity.getResources().getDisplayMetrics().density;
        if (density <= 0.0f) {
            density = 1.0f;
        }
        int imeInset = state.imeInset;
        SafeAreaInsets safeAreaInsets = state.systemInsets;
        int systemBottom = safeAreaInsets.bottom;
        // This mirrors applyInsetsPadding in CSS mode. If the keyboard is not taller than the bar,
        // the CSS carries the bar height and native bottom padding is 0. Otherwise the CSS bottom
        // is 0 and the native padding carries the keyboard, so only one of them covers the bottom.
        int cssBottom = imeInset <= systemBottom ? systemBottom : 0;
        float[] insetsPx = {safeAreaInsets.top / density, safeAreaInsets.right / density, cssBottom / density, safeAreaInsets.left / density};
        String[] sides = {"top", "right", "bottom", "left"};
        StringBuilder sb = new StringBuilder("html:root{");
        for (int index = 0; index < 4; index++) {
            String value = Float.toString(insetsPx[index]) + "px!important;";
            sb.append("--safe-");
            sb.append(sides[index]);
            sb.append(':');
            sb.append(value);
            sb.append("--sa-fallback-");
            sb.append(sides[index]);
            sb.append(':');
            sb.append(value);
        }
        sb.append("--ios-safe-area-top:");
        sb.append(Float.toString(insetsPx[0]));
        sb.append("px!important;--ios-safe-area-bottom:");
        sb.append(Float.toString(insetsPx[2]));
        sb.append("px!important;}");
        // Fixed chat content sits 4px above the CSS bottom inset.
        sb.append("html:root .desktop-chat-content.fixed{padding-bottom:calc(var(--safe-bottom) + 4px)!important;}");
        return sb.toString();
    }

    /**
     * Returns early while a previous evaluation is in flight, before both readiness flags are set,
     * or once the activity is finishing or destroyed.
     */
    public static void injectSafeAreaStyle(Activity activity, ActivityEdgeState state) {
        if (!state.pageReady || !state.insetsReady || state.injecting) {
            return;
        }
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            WebView webView = state.webViewRef.get();
            if (webView == null) {
                return;
            }
            // The origin is checked again from the WebView's current URL, which may differ from
            // the one seen at page load.
            String origin = normalizeAllowedOrigin(webView.getUrl());
            if (origin == null) {
                return;
            }
            String css = buildSafeAreaCss(activity, state);
            // Identical CSS that is already applied is skipped, so repeated insets passes with
            // unchanged values do nothing.
            if (state.cssApplied && css.equals(state.appliedCss)) {
                return;
            }
            // A snapshot of injectionGeneration goes to the callback together with the origin and
            // CSS used for this attempt.
            int generation = state.injectionGeneration;
            state.injecting = true;
            // The script only touches pages whose origin still matches the allowed one.
            StringBuilder sb = new StringBuilder("(function(){try{if(location.origin!==");
            // JSONObject.quote yields escaped double-quoted literals, so quotes in the origin, id
            // or CSS stay inside their strings.
            sb.append(JSONObject.quote(origin));
            sb.append(")return false;var s=document.getElementById(");
            sb.append(JSONObject.quote("app-native-insets"));
            // The style element has a fixed id and is reused, so a new injection replaces the
            // earlier CSS rather than adding another block.
            sb.append(");if(!s){s=document.createElement('style');s.id=");
            sb.append(JSONObject.quote("app-native-insets"));
            sb.append(";(document.head||document.documentElement).appendChild(s);}");
            sb.append("s.textContent=");
            sb.append(JSONObject.quote(css));
            sb.append(";document.documentElement.setAttribute('data-native-edge-to-edge','true');return true;}catch(e){return false;}})()");
            String script = sb.toString();
            try {
                webView.evaluateJavascript(script, new EvaluateJavascriptCallback(state, generation, origin, webView, css, activity));
            } catch (Exception e) {
                // The in-flight flag is cleared only when evaluateJavascript throws, so a later
                // call can try again.
                state.injecting = false;
            }
        }
    }

    /**
     * Does nothing unless applyEdgeToEdge has already created state for this activity and the URL
     * is on an allowed origin. In that case pageReady stays as it was.
     */
    public static void onPageLoaded(MainActivity mainActivity, WebView wv) {
        ActivityEdgeState activityEdgeState = stateByActivity.get(mainActivity);

        if (activityEdgeState == null || normalizeAllowedOrigin(wv.getUrl()) == null) {
            return;
        }
        activityEdgeState.webViewRef = new WeakReference<>(wv);
        activityEdgeState.pageReady = true;
        if (activityEdgeState.insetsReady) {
            injectSafeAreaStyle(mainActivity, activityEdgeState);
        }
    }

    /**
     * Falls back to "dark" when there are no rows, when the query throws, or when the first row's
     * theme is anything other than exactly "light". This check is case-sensitive, unlike the one
     * in applyEdgeToEdge, and a null theme also gives dark.
     */
    public static String getThemeStyle() {
        String theme = "dark";

        try {
            List<Local_UserData> rows = App.database.userDao().getAll();
            if (rows != null && !rows.isEmpty()) {
                theme = "light".equals((theme = rows.get(0).theme)) ? theme : "dark";
            }
        } catch (Exception ignored) {
        }
        return theme;
    }

    public static String normalizeAllowedOrigin(String url) {
        if (url == null) {
            return null;
        }
        try {
            Uri uri = Uri.parse(url);
            if ("https".equalsIgnoreCase(uri.getScheme()) && uri.getUserInfo() == null && (uri.getPort() == -1 || uri.getPort() == 443)) {
                String host = uri.getHost();
                if ("site.example".equalsIgnoreCase(host)) {
                    return "https://site.example";
                }
                if ("www.staging.site.example".equalsIgnoreCase(host)) {
                    return "https://www.staging.site.example";
                }
                return null;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
