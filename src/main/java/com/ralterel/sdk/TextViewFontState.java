/*
 * Mutable font-state fields with no behaviour of their own, shared with TypefaceApplyRunnable.
 */
package com.ralterel.sdk;

import android.graphics.Typeface;

/**
 * Font state of a TextView: the fetched typeface, its style, and whether async fonts still apply.
 */
public final class TextViewFontState {
    public boolean applyAsyncFont;
    public Typeface fontTypeface;
    public int typefaceStyle;
}
