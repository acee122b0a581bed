/*
 * Marker interface with no methods for network records.
 */
package com.ralterel.sdk;

public interface NetworkRecord {
}
