/*
 * Empty implementation of the NetworkRecord marker.
 */
package com.ralterel.sdk;

public final class NetworkRecordImpl implements NetworkRecord {
}
