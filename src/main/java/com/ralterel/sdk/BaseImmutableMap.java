/*
 * Abstract read-only map whose only operation is lookup by key.
 */
package com.ralterel.sdk;

public abstract class BaseImmutableMap {
    public abstract Object get(Object key);
}
