/*
 * Read-only set built on AbstractSet, adding bulk copying and a list view of its elements.
 */
package com.ralterel.sdk;

import java.util.AbstractSet;

public abstract class BaseImmutableSet extends AbstractSet {
    /** Copies the elements to the start of dst and returns how many were copied. */
    public abstract int copyInto(Object[] dst);

    public abstract BaseImmutableList asList();
}
