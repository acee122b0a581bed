/*
 * Abstract type callers use to ask for light system bars; each subclass handles one range of API
 * levels.
 */
package com.ralterel.sdk;

/**
 * Light (dark-icon) system bars, by API level.
 */
public abstract class WindowInsetsControllerCompat {
    public abstract void setLightStatusBars(boolean light);

    public abstract void setLightNavigationBars(boolean light);
}
