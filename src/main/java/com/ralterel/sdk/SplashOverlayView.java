/*
 * A view that only paints a background: white for the light theme, the dark colour otherwise.
 */
package com.ralterel.sdk;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain cover in the theme's background colour, laid over the splash content.
 */
public final class SplashOverlayView extends View {
    public SplashOverlayView(Context context, String theme, AttributeSet attrs) {
        super(context, attrs);
        // A null theme counts as not light, since the literal is the receiver of equals.
        setBackgroundColor(Color.parseColor("light".equals(theme) ? "#ffffff" : "#0f172a"));
    }
}
