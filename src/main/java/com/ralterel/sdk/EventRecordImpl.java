/*
 * Empty implementation of the EventRecord marker.
 */
package com.ralterel.sdk;

public final class EventRecordImpl implements EventRecord {
}
