/*
 * Walks an array from a start index to its end, holding the array itself without copying it. A
 * start at or past the length yields nothing.
 */
package com.ralterel.sdk;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates an array from a start index; remove() is unsupported. */
public final class ReadOnlyIterator implements Iterator<Object> {
    private final Object[] items;
    private int next;

    public ReadOnlyIterator(Object[] items, int start) {
        this.items = items;
        this.next = start;
    }

    @Override
    public boolean hasNext() {
        return next < items.length;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Post-increment returns the current slot and moves on. For example, start 2 over five
        // items gives indices 2, 3 and 4.
        return items[next++];
    }
}
