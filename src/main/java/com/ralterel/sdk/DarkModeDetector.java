/*
 * Stateless function object, shared as INSTANCE, that masks uiMode's night bits; e.g.
 * UI_MODE_NIGHT_YES gives true, while NIGHT_NO or NIGHT_UNDEFINED give false.
 */
package com.ralterel.sdk;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

/**
 * Tells whether the resources' configuration is in night mode, which asks for light bar icons.
 */
public final class DarkModeDetector implements Function1<Resources, Boolean> {
    public static final DarkModeDetector INSTANCE = new DarkModeDetector();

    @Override
    public Boolean invoke(Resources resources) {
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
