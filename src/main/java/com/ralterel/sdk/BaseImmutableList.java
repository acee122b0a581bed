/*
 * Abstract read-only list; subclasses supply bulk copying and an iterator starting at a position.
 */
package com.ralterel.sdk;

public abstract class BaseImmutableList {
    /** Copies the elements to the start of dst and returns how many were copied. */
    public abstract int copyInto(Object[] dst);

    public abstract ReadOnlyIterator listIterator(int index);
}
