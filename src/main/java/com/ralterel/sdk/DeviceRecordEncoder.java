/*
 * Stateless encoder whose single shared instance is kept in INSTANCE.
 */
package com.ralterel.sdk;

public final class DeviceRecordEncoder {
    public static final DeviceRecordEncoder INSTANCE = new DeviceRecordEncoder();
}
