/*
 * setUp colours the bars from the styles and then lays content out behind them; EdgeToEdgeApi21
 * and EdgeToEdgeApi26 reuse layOutBehindBars.
 */
package com.ralterel.sdk;

import android.view.View;
import android.view.Window;

/**
 * API 23-25: status bar in its scrim with light or dark icons; the navigation bar keeps the dark
 * scrim because its icons cannot change colour yet.
 */
public class EdgeToEdgeApi23 implements EdgeToEdgeImpl {
    @Override
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarDark, boolean navigationBarDark) {
        window.setStatusBarColor(statusBarStyle.getScrim(statusBarDark));
        window.setNavigationBarColor(navigationBarStyle.darkScrim);
        // Light icons belong on a light bar, hence the negation: a dark status bar clears the
        // flag.
        layOutBehindBars(view, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, !statusBarDark);
    }

    /**
     * Lays the content out under both bars and sets or clears the given light-icons flag.
     */
    static void layOutBehindBars(View view, int lightFlag, boolean light) {
        // Existing visibility flags are kept, and the three layout flags are always added.
        int flags = view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        view.setSystemUiVisibility(light ? flags | lightFlag : flags & ~lightFlag);
    }
}
