/*
 * Marker interface with no methods for per-type message info.
 */
package com.ralterel.sdk;

public interface MessageInfo {
}
