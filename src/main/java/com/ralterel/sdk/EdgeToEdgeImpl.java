/*
 * Common interface for the per-API system-bar set-ups, so callers can invoke setUp without
 * checking the version.
 */
package com.ralterel.sdk;

import android.view.View;
import android.view.Window;

/**
 * Draws the window behind its system bars, one version per API level.
 */
public interface EdgeToEdgeImpl {
    /**
     * Takes the style of each bar, the window and view to apply it to, and one dark flag per bar.
     */
    void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarDark, boolean navigationBarDark);
}
