/*
 * Immutable result holding the throwable a computation ended with.
 */
package com.ralterel.sdk;

public final class CompletedWithError {
    public final Throwable cause;

    public CompletedWithError(Throwable cause) {
        this.cause = cause;
    }
}
