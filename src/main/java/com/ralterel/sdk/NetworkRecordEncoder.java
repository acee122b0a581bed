/*
 * Stateless encoder, used through its single shared INSTANCE.
 */
package com.ralterel.sdk;

public final class NetworkRecordEncoder {
    public static final NetworkRecordEncoder INSTANCE = new NetworkRecordEncoder();
}
