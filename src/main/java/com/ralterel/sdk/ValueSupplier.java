/*
 * Supplies one object through get.
 */
package com.ralterel.sdk;

public interface ValueSupplier {
    Object get();
}
