/*
 * Stateless encoder, used through its single shared INSTANCE.
 */
package com.ralterel.sdk;

public final class EventRecordEncoder {
    public static final EventRecordEncoder INSTANCE = new EventRecordEncoder();
}
