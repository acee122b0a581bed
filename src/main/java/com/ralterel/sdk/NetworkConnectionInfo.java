/*
 * Marker interface with no methods for network connection info.
 */
package com.ralterel.sdk;

public interface NetworkConnectionInfo {
}
