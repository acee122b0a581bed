/*
 * Builds MainActivity and checks two edge-to-edge rules. System-bar insets become padding on the
 * root view. The safe-area CSS script is evaluated only on pages of allowed origins, and once a
 * page confirms the script, the page draws the safe area itself and the native top and bottom
 * padding is removed.
 */
package com.ralterel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.welvalio.app.MainActivity;
import ai.welvalio.app.R;
import android.graphics.Insets;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;
import android.webkit.WebView;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class EdgeToEdgeTest {
    @Test
    public void insetsPadRootAndSafeAreaCssGoesOnlyToAllowedOrigins() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.findViewById(R.id.main);
        // Left 5, top 60, right 7 and bottom 40 are distinct, so each padding check can tell which
        // inset reached which side.
        root.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(5, 60, 7, 40)).build());
        assertEquals(5, root.getPaddingLeft());
        assertEquals(60, root.getPaddingTop());
        assertEquals(7, root.getPaddingRight());
        assertEquals(40, root.getPaddingBottom());

        WebView webView = activity.webView;
        ShadowWebView shadow = shadowOf(webView);
        // From here on, each loadUrl posts the client's page start and finish.
        shadow.performSuccessfulPageLoadClientCallbacks();
        // This origin must get no safe-area script.
        webView.loadUrl("https://webapp.example/home");
        shadowOf(Looper.getMainLooper()).idle();
        // String.valueOf turns a null into "null", so the check also holds when no script has been
        // evaluated at all.
        assertFalse(String.valueOf(shadow.getLastEvaluatedJavascript()).contains("--safe-top"));

        webView.loadUrl("https://site.example/home");
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadow.getLastEvaluatedJavascript();
        float density = activity.getResources().getDisplayMetrics().density;
        // The inset is converted to CSS pixels by dividing by density; at density 1 the 60-pixel
        // top inset reads --safe-top:60.0px!important;, and at density 2 it would read 30.0px.
        assertTrue(script, script.contains("--safe-top:" + (60 / density) + "px!important;"));
        // The script carries a guard comparing location.origin with the loaded origin, quoted as a
        // JSON string, so it does not apply to a page that has navigated elsewhere.
        assertTrue(script.contains("location.origin!==" + JSONObject.quote("https://site.example")));

        // Once the page confirms the CSS, it handles the safe area and the native padding goes.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        assertEquals(0, root.getPaddingTop());
        assertEquals(0, root.getPaddingBottom());
    }
}
