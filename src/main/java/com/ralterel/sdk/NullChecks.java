/*
 * Forwards a value and its parameter name to ParameterChecks.checkParameter.
 */
package com.ralterel.sdk;

public final class NullChecks {
    public static void checkParameter(Object value, String name) {
        ParameterChecks.checkParameter(value, name);
    }
}
