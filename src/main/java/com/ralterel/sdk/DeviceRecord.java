/*
 * Marker interface with no methods, implemented by DeviceRecordImpl.
 */
package com.ralterel.sdk;

public interface DeviceRecord {
}
