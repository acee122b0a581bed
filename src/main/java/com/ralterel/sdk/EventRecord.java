/*
 * Marker interface with no methods for event records.
 */
package com.ralterel.sdk;

public interface EventRecord {
}
