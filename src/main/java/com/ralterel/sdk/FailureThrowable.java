/*
 * Checked Throwable, since it extends Throwable directly, carrying a message and an int kind fixed
 * at construction.
 */
package com.ralterel.sdk;

public final class FailureThrowable extends Throwable {
    public final int kind;

    public FailureThrowable(String message, int kind) {
        super(message);
        this.kind = kind;
    }
}
