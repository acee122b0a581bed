/*
 * A stateless class reached through its single INSTANCE.
 */
package com.ralterel.sdk;

public final class RequestRecordEncoder {
    public static final RequestRecordEncoder INSTANCE = new RequestRecordEncoder();
}
