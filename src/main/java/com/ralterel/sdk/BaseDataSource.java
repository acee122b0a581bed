/*
 * Marker interface declaring no methods; implementers gain nothing through it.
 */
package com.ralterel.sdk;

public interface BaseDataSource {
}
