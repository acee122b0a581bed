/*
 * Implements the RequestRecord marker and has no members.
 */
package com.ralterel.sdk;

public final class RequestRecordImpl implements RequestRecord {
}
