/*
 * Null checks throw a NullPointerException that names the parameter. areEqual is a null-safe
 * equality test in which two nulls count as equal.
 */
package com.ralterel.sdk;

import java.util.Objects;

public final class ParameterChecks {
    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNullParameter(Object value, String name) {
        checkParameter(value, name);
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
