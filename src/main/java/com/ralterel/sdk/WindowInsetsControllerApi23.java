/*
 * Adds light status bars for API 23 and up by setting or clearing the light-status-bar system UI
 * flag through the base helper.
 */
package com.ralterel.sdk;

import android.view.View;
import android.view.Window;

public class WindowInsetsControllerApi23 extends WindowInsetsControllerBase {
    public WindowInsetsControllerApi23(Window window, View view) {
        super(window, view);
    }

    @Override
    public void setLightStatusBars(boolean light) {
        setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }
}
