/*
 * Key set view of an immutable map. Membership is looked up in the map, while iteration and
 * copying go through a list of the keys, so the list and the map must hold the same keys.
 */
package com.ralterel.sdk;

public final class ImmutableMapKeySet extends BaseImmutableSet {
    /**
     * Both fields are transient, so Java serialization skips them.
     */
    public final transient BaseImmutableList list;
    public final transient BaseImmutableMap map;

    public ImmutableMapKeySet(BaseImmutableMap map, ArrayImmutableList list) {
        this.map = map;
        this.list = list;
    }

    @Override
    public final int copyInto(Object[] dst) {
        return this.list.copyInto(dst);
    }

    @Override
    public final boolean contains(Object object) {
        // An element counts as present when the map holds a non-null mapping for it as a key.
        return this.map.get(object) != null;
    }

    @Override
    public final BaseImmutableList asList() {
        throw null;
    }

    @Override
    public final ReadOnlyIterator iterator() {
        // Iterates in list order, starting at index 0.
        return this.list.listIterator(0);
    }

    @Override
    public final int size() {
        // The size comes from the map, so the map must be an ArrayImmutableMap or this cast fails.
        return ((ArrayImmutableMap) this.map).entryCount;
    }
}
