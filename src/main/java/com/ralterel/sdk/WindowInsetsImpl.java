/*
 * Pairs the platform WindowInsets, which may be null, with an optional per-type array.
 * setOverriddenInsets stores the array as given, and it starts out null.
 */
package com.ralterel.sdk;

import android.view.WindowInsets;

/**
 * Platform window insets plus the per-type insets that override them.
 */
public final class WindowInsetsImpl {
    public final WindowInsets platformInsets;
    public InsetsValue[] overriddenInsets;

    public WindowInsetsImpl(WindowInsets platformInsets) {
        this.platformInsets = platformInsets;
    }

    public void setOverriddenInsets(InsetsValue[] overriddenInsets) {
        this.overriddenInsets = overriddenInsets;
    }
}
