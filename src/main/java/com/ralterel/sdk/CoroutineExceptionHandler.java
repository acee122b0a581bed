/*
 * Marker interface for exception handlers; it declares no methods.
 */
package com.ralterel.sdk;

public interface CoroutineExceptionHandler {
}
