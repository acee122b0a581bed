/*
 * Stateless encoder whose single shared instance is kept in INSTANCE.
 */
package com.ralterel.sdk;

public final class ClientRecordEncoder {
    public static final ClientRecordEncoder INSTANCE = new ClientRecordEncoder();
}
