/*
 * Empty implementation of the BatchRecord marker interface.
 */
package com.ralterel.sdk;

public final class BatchRecordImpl implements BatchRecord {
}
