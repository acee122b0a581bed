/*
 * Oldest edge-to-edge variant: the styles and dark flags are ignored, content is laid out behind
 * both bars, and the window asks the system to make both bars translucent.
 */
package com.ralterel.sdk;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Before API 23 bar icons cannot be made dark, so the bars are only made translucent.
 */
public class EdgeToEdgeApi21 implements EdgeToEdgeImpl {
    @Override
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarDark, boolean navigationBarDark) {
        EdgeToEdgeApi23.layOutBehindBars(view, 0, false);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
}
