/*
 * Marker interface with no methods, implemented by ClientRecordImpl.
 */
package com.ralterel.sdk;

public interface ClientRecord {
}
