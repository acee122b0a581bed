/*
 * Immutable holder of a single float corner size, set at construction.
 */
package com.ralterel.sdk;

/**
 * A corner size that is the same whatever the shape's bounds.
 */
public final class FixedCornerSize {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }
}
