/*
 * A solid ColorDrawable fixed at construction: white for a light theme, the dark colour otherwise.
 */
package com.ralterel.sdk;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * Root background behind the transparent system bars, in the theme's background colour.
 */
public class SystemBarScrimDrawable extends ColorDrawable {
    public SystemBarScrimDrawable(boolean isLightTheme) {
        super(Color.parseColor(isLightTheme ? "#ffffff" : "#0f172a"));
    }
}
