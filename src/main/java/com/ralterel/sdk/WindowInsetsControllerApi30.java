/*
 * Sets light status and navigation bars through the platform WindowInsetsController. When window
 * has been set, it also mirrors each change into the decor view's legacy system UI flags. Both
 * setters funnel into setAppearance.
 */
package com.ralterel.sdk;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class WindowInsetsControllerApi30 extends WindowInsetsControllerCompat {
    private final WindowInsetsController controller;
    // Set by the caller: the legacy light flag is kept in step on the decor view, since API 30
    // still applies it over the controller's appearance.
    public Window window;

    public WindowInsetsControllerApi30(WindowInsetsController controller) {
        this.controller = controller;
    }

    @Override
    public void setLightStatusBars(boolean light) {
        setAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    @Override
    public void setLightNavigationBars(boolean light) {
        setAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }

    private void setAppearance(int appearance, int legacyFlag, boolean light) {
        // With no window, only the controller is updated and the legacy flag keeps its old value.
        if (window != null) {
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(light ? flags | legacyFlag : flags & ~legacyFlag);
        }
        // The appearance bit is passed as the mask, and either that bit or 0 as the value. This
        // sets or clears only that one appearance and leaves the other bar untouched.
        controller.setSystemBarsAppearance(light ? appearance : 0, appearance);
    }
}
