/*
 * Controller for API levels below 23: both light setters do nothing. setSystemUiFlag gives
 * subclasses a read-modify-write of one bit in the decor view's system UI visibility.
 */
package com.ralterel.sdk;

import android.view.View;
import android.view.Window;

/**
 * Below API 23 the system bars have no light style.
 */
public class WindowInsetsControllerBase extends WindowInsetsControllerCompat {
    public final Window window;

    public WindowInsetsControllerBase(Window window, View view) {
        this.window = window;
    }

    @Override
    public void setLightStatusBars(boolean light) {
    }

    @Override
    public void setLightNavigationBars(boolean light) {
    }

    /**
     * Current flags are read first so the other bits survive. For example, flags 5 with flag 2 set
     * become 7, and flags 5 with flag 4 cleared become 1.
     */
    public final void setSystemUiFlag(int flag, boolean set) {
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(set ? flags | flag : flags & ~flag);
    }
}
