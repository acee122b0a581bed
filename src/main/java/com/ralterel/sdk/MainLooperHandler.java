/*
 * Handler bound to the main looper, so its messages run on the main thread whichever thread
 * created it.
 */
package com.ralterel.sdk;

import android.os.Handler;
import android.os.Looper;

public final class MainLooperHandler extends Handler {
    public MainLooperHandler() {
        super(Looper.getMainLooper());
    }
}
