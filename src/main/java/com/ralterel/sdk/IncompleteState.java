/*
 * Marker interface with no methods for an incomplete state, held by IncompleteStateBox.
 */
package com.ralterel.sdk;

public interface IncompleteState {
}
