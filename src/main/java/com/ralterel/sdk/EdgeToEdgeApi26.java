/*
 * Runs the API 23 setup first, then replaces the navigation bar colour it set and applies the
 * navigation light-icon flag, so the order of these calls matters.
 */
package com.ralterel.sdk;

import android.view.View;
import android.view.Window;

/**
 * API 26-28: the navigation bar also gets its scrim and light or dark icons.
 */
public class EdgeToEdgeApi26 extends EdgeToEdgeApi23 {
    @Override
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarDark, boolean navigationBarDark) {
        super.setUp(statusBarStyle, navigationBarStyle, window, view, statusBarDark, navigationBarDark);
        window.setNavigationBarColor(navigationBarStyle.getScrim(navigationBarDark));
        layOutBehindBars(view, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, !navigationBarDark);
    }
}
