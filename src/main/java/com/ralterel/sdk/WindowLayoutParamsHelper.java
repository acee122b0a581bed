/*
 * Changes the given layout params in place, setting only their display cutout mode and touching no
 * other field.
 */
package com.ralterel.sdk;

import android.view.WindowManager;

public final class WindowLayoutParamsHelper {
    /**
     * Lets the window draw into the display cutout on the short edges (API 28+).
     */
    public static void applyCutoutMode(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
