/*
 * ThrowableHandler base whose subclasses decide what to do with a failure cause.
 */
package com.ralterel.sdk;

public abstract class FailureHandlerNode implements ThrowableHandler {
    public abstract void handleFailure(Throwable cause);
}
