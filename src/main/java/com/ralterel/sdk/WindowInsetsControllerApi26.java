/*
 * Adds light navigation bars for API 26 and up by toggling the matching system UI flag on the
 * decor view.
 */
package com.ralterel.sdk;

import android.view.View;
import android.view.Window;

public class WindowInsetsControllerApi26 extends WindowInsetsControllerApi23 {
    public WindowInsetsControllerApi26(Window window, View view) {
        super(window, view);
    }

    @Override
    public void setLightNavigationBars(boolean light) {
        setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }
}
