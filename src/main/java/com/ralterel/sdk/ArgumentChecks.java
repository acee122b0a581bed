/*
 * Precondition helpers that throw IllegalArgumentException; checkNonNegative throws it without a
 * message, so 0 passes and -1 fails.
 */
package com.ralterel.sdk;

public final class ArgumentChecks {
    public static void checkArgument(String message, boolean valid) {
        if (!valid) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }
}
