package com.ralterel.sdk;

import sun.misc.Unsafe;

/**
 * Reads and writes values at raw offset j inside obj through Unsafe, with no bounds or type
 * checks.
 */
public final class UnsafeMemoryAccessor extends MemoryAccessorBase {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override // com.ralterel.sdk.MemoryAccessorBase
    public final double getDouble(long j, Object obj) {
        // Doubles and floats pass through their long and int bit patterns, so a put followed by a
        // get returns the same value.
        return Double.longBitsToDouble(this.unsafe.getLong(obj, j));
    }

    @Override // com.ralterel.sdk.MemoryAccessorBase
    public final float getFloat(long j, Object obj) {
        return Float.intBitsToFloat(this.unsafe.getInt(obj, j));
    }

    @Override // com.ralterel.sdk.MemoryAccessorBase
    public final void putBoolean(Object obj, long j, boolean z) {
        // A boolean is stored as one byte, 1 or 0, written by the routine that matches the
        // platform byte order.
        if (UnsafeAccess.BIG_ENDIAN) {
            UnsafeAccess.putByteBigEndian(obj, j, z ? (byte) 1 : 0);
        } else {
            UnsafeAccess.putByteLittleEndian(obj, j, z ? (byte) 1 : 0);
        }
    }

    @Override // com.ralterel.sdk.MemoryAccessorBase
    public final void putByte(Object obj, long j, byte b) {
        if (UnsafeAccess.BIG_ENDIAN) {
            UnsafeAccess.putByteBigEndian(obj, j, b);
        } else {
            UnsafeAccess.putByteLittleEndian(obj, j, b);
        }
    }

    @Override // com.ralterel.sdk.MemoryAccessorBase
    public final void putDouble(Object obj, long j, double d) {
        this.unsafe.putLong(obj, j, Double.doubleToLongBits(d));
    }

    @Override // com.ralterel.sdk.MemoryAccessorBase
    public final void putFloat(Object obj, long j, float f) {
        this.unsafe.putInt(obj, j, Float.floatToIntBits(f));
    }

    @Override // com.ralterel.sdk.MemoryAccessorBase
    public final boolean getBoolean(long j, Object obj) {
        return UnsafeAccess.BIG_ENDIAN ? UnsafeAccess.getBooleanBigEndian(j, obj) : UnsafeAccess.getBooleanLittleEndian(j, obj);
    }
}
