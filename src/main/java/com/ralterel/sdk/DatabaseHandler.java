/*
 * Marker interface that declares no methods.
 */
package com.ralterel.sdk;

public interface DatabaseHandler {
}
