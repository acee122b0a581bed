/*
 * Immutable insets for the four sides.
 */
package com.ralterel.sdk;

/**
 * System-bar insets in device pixels.
 */
public final class SafeAreaInsets {
    /**
     * A shared all-zero value for when no bar takes space.
     */
    public static final SafeAreaInsets NONE = new SafeAreaInsets(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public SafeAreaInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
