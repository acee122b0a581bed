/*
 * Mutable holder that links a tag to a CompleterFuture, a cancellation future and a setting flag.
 */
package com.ralterel.sdk;

public final class FutureCompleter {
    public Object tag;
    public CompleterFuture future;
    public Object cancellationFuture;
    public boolean attemptedSetting;
}
