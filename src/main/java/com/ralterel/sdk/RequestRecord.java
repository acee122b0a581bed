/*
 * A marker interface with no methods.
 */
package com.ralterel.sdk;

public interface RequestRecord {
}
