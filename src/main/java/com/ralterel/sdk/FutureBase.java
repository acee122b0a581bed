/*
 * Exposes CompletableFuture completion under set names. After set(a) succeeds, set(b) returns
 * false and the result stays a.
 */
package com.ralterel.sdk;

import java.util.concurrent.CompletableFuture;

/** A future completed from outside; set and setException return false once it is done. */
public class FutureBase extends CompletableFuture<Object> {
    public static boolean captureCauses;

    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable failure) {
        return completeExceptionally(failure);
    }
}
