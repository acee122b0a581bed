/*
 * Stateless encoder whose single shared instance is kept in INSTANCE.
 */
package com.ralterel.sdk;

public final class BatchRecordEncoder {
    public static final BatchRecordEncoder INSTANCE = new BatchRecordEncoder();
}
