/*
 * List view over the array it wraps rather than a copy; copyInto needs dst to hold at least
 * items.length slots, or arraycopy throws.
 */
package com.ralterel.sdk;

public final class ArrayImmutableList extends BaseImmutableList {
    public final Object[] items;

    public ArrayImmutableList(Object[] items) {
        this.items = items;
    }

    @Override
    public int copyInto(Object[] dst) {
        System.arraycopy(items, 0, dst, 0, items.length);
        return items.length;
    }

    @Override
    public ReadOnlyIterator listIterator(int index) {
        return new ReadOnlyIterator(items, index);
    }
}
