/*
 * Base of typed raw-memory accessors built on sun.misc.Unsafe, which read and write values inside
 * a target object at a given offset.
 */
package com.ralterel.sdk;

import sun.misc.Unsafe;

public abstract class MemoryAccessorBase {
    public final Unsafe unsafe;

    public MemoryAccessorBase(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    /**
     * Getters take the offset before the target, while setters take the target first, so check the
     * argument order at every call.
     */
    public abstract boolean getBoolean(long offset, Object target);

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract void putByte(Object target, long offset, byte value);

    public abstract float getFloat(long offset, Object target);

    public abstract void putFloat(Object target, long offset, float value);

    public abstract double getDouble(long offset, Object target);

    public abstract void putDouble(Object target, long offset, double value);
}
