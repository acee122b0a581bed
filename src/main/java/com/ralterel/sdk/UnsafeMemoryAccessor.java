/*
 * Implements the float, double, boolean and byte accessors of MemoryAccessorBase on top of the
 * base class's Unsafe instance. Getters take the offset before the target, while setters take the
 * target first, so the argument order differs between the two.
 */
package com.ralterel.sdk;

import sun.misc.Unsafe;

/**
 * Reads and writes values at a raw offset inside an object through Unsafe, with no bounds or type
 * checks.
 */
public final class UnsafeMemoryAccessor extends MemoryAccessorBase {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override // com.ralterel.sdk.MemoryAccessorBase
    public final double getDouble(long offset, Object target) {
        // Reads the 64 raw bits and reinterprets them as a double, matching putDouble, which
        // stores doubleToLongBits of the value.
        return Double.longBitsToDouble(this.unsafe.getLong(target, offset));
    }

    @Override // com.ralterel.sdk.MemoryAccessorBase
    public final float getFloat(long offset, Object target) {
        return Float.intBitsToFloat(this.unsafe.getInt(target, offset));
    }

    @Override // com.ralterel.sdk.MemoryAccessorBase
    public final void putBoolean(Object target, long offset, boolean value) {
        // The byte is written through UnsafeAccess, choosing the method by the BIG_ENDIAN flag;
        // true is stored as 1 and false as 0.
        if (UnsafeAccess.BIG_ENDIAN) {
            UnsafeAccess.putByteBigEndian(target, offset, value ? (byte) 1 : 0);
        } else {
            UnsafeAccess.putByteLittleEndian(target, offset, value ? (byte) 1 : 0);
        }
    }

    @Override // com.ralterel.sdk.MemoryAccessorBase
    public final void putByte(Object target, long offset, byte value) {
        if (UnsafeAccess.BIG_ENDIAN) {
            UnsafeAccess.putByteBigEndian(target, offset, value);
        } else {
            UnsafeAccess.putByteLittleEndian(target, offset, value);
        }
    }

    @Override // com.ralterel.sdk.MemoryAccessorBase
    public final void putDouble(Object target, long offset, double value) {
        this.unsafe.putLong(target, offset, Double.doubleToLongBits(value));
    }

    @Override // com.ralterel.sdk.MemoryAccessorBase
    public final void putFloat(Object target, long offset, float value) {
        this.unsafe.putInt(target, offset, Float.floatToIntBits(value));
    }

    @Override // com.ralterel.sdk.MemoryAccessorBase
    public final boolean getBoolean(long offset, Object target) {
        // The reader is chosen by the same BIG_ENDIAN flag that putBoolean and putByte use.
        return UnsafeAccess.BIG_ENDIAN ? UnsafeAccess.getBooleanBigEndian(offset, target) : UnsafeAccess.getBooleanLittleEndian(offset, target);
    }
}
