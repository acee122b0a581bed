/*
 * Tint helpers; parseTintMode turns the integer stored in a tintMode attribute into a
 * PorterDuff.Mode.
 */
package com.ralterel.sdk;

import android.graphics.PorterDuff;

public final class DrawableSupport {
    /**
     * Shared zero-length state set, so callers need not allocate one.
     */
    public static final int[] stateSet = new int[0];

    /** Maps a tintMode attribute value to its mode, or to defaultMode when unknown. */
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        switch (value) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            // e.g. 3 gives SRC_OVER, but 7 or -1 give defaultMode.
            default:
                return defaultMode;
        }
    }
}
