/*
 * Marker interface with no methods for listener types.
 */
package com.ralterel.sdk;

public interface Listener {
}
