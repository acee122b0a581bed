/*
 * Wraps one FutureBase, created with it and kept for its whole life.
 */
package com.ralterel.sdk;

public final class CompleterFuture {
    public final FutureBase delegate = new FutureBase();
}
