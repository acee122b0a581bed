/*
 * Converts stored enum values back to ordinals; for example, a stored 3 gives ordinal 2.
 */
package com.ralterel.sdk;

public final class EnumBoxing {
    /** Enum constants are kept as ordinal + 1, so 0 means none and gives -1. */
    public static int ordinal(int value) {
        return value - 1;
    }
}
