/*
 * Immutable colour pair for one system bar, plus a function that reads Resources to decide whether
 * dark mode applies. getScrim returns the dark scrim when passed true and the light scrim
 * otherwise.
 */
package com.ralterel.sdk;

import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

/**
 * Colours of one system bar: the scrim behind light content, the one behind dark content, and the
 * detector that says which of the two applies.
 */
public final class SystemBarStyle {
    public final int lightScrim;
    public final int darkScrim;
    public final Function1<Resources, Boolean> detectDarkMode;

    public SystemBarStyle(int lightScrim, int darkScrim, Function1<Resources, Boolean> detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detectDarkMode = detectDarkMode;
    }

    public int getScrim(boolean dark) {
        return dark ? darkScrim : lightScrim;
    }
}
