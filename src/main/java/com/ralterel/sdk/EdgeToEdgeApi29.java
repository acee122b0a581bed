/*
 * Extends the API 26 set-up so that, once it has run, both system bars are fully transparent and
 * the platform draws no contrast scrim behind them. The two static helpers can also be called on
 * their own.
 */
package com.ralterel.sdk;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * API 29 and later: both bars transparent, with the system's contrast scrims switched off.
 */
public class EdgeToEdgeApi29 extends EdgeToEdgeApi26 {
    @Override
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarDark, boolean navigationBarDark) {
        // Runs first, so the transparent colours written below are the last values the window
        // gets, whatever the parent set.
        super.setUp(statusBarStyle, navigationBarStyle, window, view, statusBarDark, navigationBarDark);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        disableStatusBarContrastEnforcement(window);
        disableNavigationBarContrastEnforcement(window);
    }

    /**
     * Window.setStatusBarContrastEnforced and its navigation-bar twin exist only from API 29, so
     * callers must be on that level.
     */
    public static void disableStatusBarContrastEnforcement(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void disableNavigationBarContrastEnforcement(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }
}
