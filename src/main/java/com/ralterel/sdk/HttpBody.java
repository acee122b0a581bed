/*
 * Base of a body that reports its type and length and writes itself into a DataSink.
 */
package com.ralterel.sdk;

public abstract class HttpBody {
    public abstract ContentType contentType();

    public abstract long contentLength();

    public abstract void writeTo(DataSink sink);
}
