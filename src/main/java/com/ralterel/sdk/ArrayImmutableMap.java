/*
 * Small map that finds a key by scanning the first entryCount pairs in order, so a lookup costs
 * time linear in the entry count.
 */
package com.ralterel.sdk;

public final class ArrayImmutableMap extends BaseImmutableMap {
    /** Each key at an even index, followed by its value. */
    public final Object[] keysAndValues;
    public final int entryCount;

    public ArrayImmutableMap(Object[] keysAndValues, int entryCount) {
        this.keysAndValues = keysAndValues;
        this.entryCount = entryCount;
    }

    @Override
    public Object get(Object key) {
        for (int i = 0; i < entryCount; i++) {
            // Stored keys must be non-null for equals; a missing key and a null value both yield
            // null.
            if (keysAndValues[2 * i].equals(key)) {
                return keysAndValues[2 * i + 1];
            }
        }
        return null;
    }
}
