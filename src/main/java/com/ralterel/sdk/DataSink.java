/*
 * Something that exposes the DataBuffer it writes into.
 */
package com.ralterel.sdk;

public interface DataSink {
    DataBuffer buffer();
}
