/*
 * Immutable shape settings: two style resource ids and a default corner size. builder and build
 * only mimic a builder chain, so ShapeStyle.builder(...).build() yields the very object the
 * constructor made.
 */
package com.ralterel.sdk;

import android.content.Context;

/**
 * A shape appearance given by a style, an overlay style and a default corner size.
 */
public final class ShapeStyle {
    public final int styleResId;
    public final int overlayResId;
    public final FixedCornerSize defaultCornerSize;

    public ShapeStyle(int styleResId, int overlayResId, FixedCornerSize defaultCornerSize) {
        this.styleResId = styleResId;
        this.overlayResId = overlayResId;
        this.defaultCornerSize = defaultCornerSize;
    }

    /** The style is complete once built here, so build() returns it as it is. */
    public static ShapeStyle builder(Context context, int styleResId, int overlayResId, FixedCornerSize defaultCornerSize) {
        // The Context is accepted but never read.
        return new ShapeStyle(styleResId, overlayResId, defaultCornerSize);
    }

    public ShapeStyle build() {
        return this;
    }
}
