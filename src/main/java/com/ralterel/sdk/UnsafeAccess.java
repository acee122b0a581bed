/*
 * Reads and writes single bytes by loading and storing the aligned four-byte int that holds them,
 * using sun.misc.Unsafe obtained by reflection. Each public method fixes the bit shift for one
 * byte order.
 */
package com.ralterel.sdk;

import java.lang.reflect.Field;
import java.nio.ByteOrder;

import sun.misc.Unsafe;

/**
 * Byte access through the aligned int that holds the byte; the platform byte order decides which
 * bits of that int the byte occupies.
 */
public final class UnsafeAccess {
    public static final boolean BIG_ENDIAN = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
    private static final Unsafe UNSAFE = loadUnsafe();

    private static Unsafe loadUnsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            // theUnsafe is a private field, so reflection must open it before reading it.
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            // A failure here fails class initialisation, so no method of this class can run
            // afterwards.
            throw new IllegalStateException(e);
        }
    }

    public static void putByteBigEndian(Object target, long offset, byte value) {
        // Big-endian puts offset 0 in the top bits. For example, offset 5 gives (~5 & 3) << 3 =
        // 16.
        putByteAt(target, offset, ((~(int) offset) & 3) << 3, value);
    }

    public static void putByteLittleEndian(Object target, long offset, byte value) {
        // Little-endian puts offset 0 in the low bits. For example, offset 5 gives (5 & 3) << 3 =
        // 8.
        putByteAt(target, offset, (((int) offset) & 3) << 3, value);
    }

    public static boolean getBooleanBigEndian(long offset, Object target) {
        // Any nonzero byte reads as true.
        return byteAt(target, offset, ((~(int) offset) & 3) << 3) != 0;
    }

    public static boolean getBooleanLittleEndian(long offset, Object target) {
        return byteAt(target, offset, (((int) offset) & 3) << 3) != 0;
    }

    private static void putByteAt(Object target, long offset, int shift, byte value) {
        int word = UNSAFE.getInt(target, offset & ~3L);
        // Only the 8 bits at the shift change. offset & ~3 rounds down to the containing word, for
        // example from 5 to 4.
        UNSAFE.putInt(target, offset & ~3L, (word & ~(0xFF << shift)) | ((value & 0xFF) << shift));
    }

    private static int byteAt(Object target, long offset, int shift) {
        return (UNSAFE.getInt(target, offset & ~3L) >>> shift) & 0xFF;
    }
}
