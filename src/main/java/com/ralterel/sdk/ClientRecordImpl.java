/*
 * Empty implementation of the ClientRecord marker interface.
 */
package com.ralterel.sdk;

public final class ClientRecordImpl implements ClientRecord {
}
