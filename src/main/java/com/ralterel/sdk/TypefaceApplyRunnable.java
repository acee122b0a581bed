/*
 * Carries a typeface and a style so that setTypeface can run later as a Runnable, for example when
 * posted to the TextView's thread.
 */
package com.ralterel.sdk;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Sets a typeface and style on a TextView.
 */
public final class TypefaceApplyRunnable implements Runnable {
    public final TextViewFontState state;
    public final TextView textView;
    public final Typeface typeface;
    public final int style;

    public TypefaceApplyRunnable(TextViewFontState state, TextView textView, Typeface typeface, int style) {
        this.state = state;
        this.textView = textView;
        this.typeface = typeface;
        this.style = style;
    }

    @Override
    public void run() {
        // The style argument lets the platform fake bold or italic when the typeface itself lacks
        // it.
        textView.setTypeface(typeface, style);
    }
}
