/*
 * Holds the Throwable that a future failed with, and the constructor throws NullPointerException
 * when it is given null.
 */
package com.ralterel.sdk;

public final class FutureFailure {
    public final Throwable failure;

    static {
        new FutureFailure(new FailureThrowable("Failure occurred while trying to finish a future.", 0));
    }

    public FutureFailure(Throwable failure) {
        boolean captureCauses = FutureBase.captureCauses;
        if (failure == null) {
            throw new NullPointerException();
        }
        this.failure = failure;
    }
}
