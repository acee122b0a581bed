/*
 * Marker interface with no methods, implemented by BatchRecordImpl.
 */
package com.ralterel.sdk;

public interface BatchRecord {
}
