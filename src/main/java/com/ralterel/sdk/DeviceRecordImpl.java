/*
 * Empty implementation of the DeviceRecord marker interface.
 */
package com.ralterel.sdk;

public final class DeviceRecordImpl implements DeviceRecord {
}
