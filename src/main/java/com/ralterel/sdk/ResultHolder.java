/*
 * Immutable holder for one value, which may be null.
 */
package com.ralterel.sdk;

public final class ResultHolder {
    public final Object value;

    public ResultHolder(Object value) {
        this.value = value;
    }
}
