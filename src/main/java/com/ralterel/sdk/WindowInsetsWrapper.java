/*
 * Wraps platform WindowInsets in a fresh WindowInsetsImpl with no overrides. toWindowInsets
 * returns that same platform object, so overrides never appear in it.
 */
package com.ralterel.sdk;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsWrapper {
    public final WindowInsetsImpl impl;

    public WindowInsetsWrapper(WindowInsets insets) {
        this.impl = new WindowInsetsImpl(insets);
    }

    /** The view the insets were dispatched to is not kept. */
    public static WindowInsetsWrapper wrap(View view, WindowInsets insets) {
        return new WindowInsetsWrapper(insets);
    }

    public WindowInsets toWindowInsets() {
        return impl.platformInsets;
    }
}
