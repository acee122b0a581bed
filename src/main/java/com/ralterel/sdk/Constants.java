package com.ralterel.sdk;

public abstract class Constants {
    public static final int ZERO;

    static {
        // ZERO is always 0; the block also forces ConfigMode to initialize.
        ZERO = 0;
        // Reading the field makes sure ConfigMode is initialized.
        ConfigMode mode = ConfigMode.DEFAULT;
    }
}
