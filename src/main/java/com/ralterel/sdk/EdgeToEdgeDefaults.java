/*
 * Shared scrim colours, plus one static slot for the chosen EdgeToEdgeImpl, which stays null until
 * some caller assigns it.
 */
package com.ralterel.sdk;

import android.graphics.Color;

/**
 * The default navigation-bar scrims and the system-bar set-up chosen for this device, once chosen.
 */
public final class EdgeToEdgeDefaults {
    public static final int lightScrim = Color.argb(0xe6, 0xff, 0xff, 0xff);
    public static final int darkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b);
    public static EdgeToEdgeImpl impl;
}
