/*
 * A single-method function from one object to another.
 */
package com.ralterel.sdk;

public interface ThrowableHandler {
    Object invoke(Object value);
}
