/*
 * Holds a kind number fixed at construction.
 */
package com.ralterel.sdk;

/**
 * The hooks handed to DrawableResources.
 */
public final class DrawableHooks {
    public final int kind;

    public DrawableHooks(int kind) {
        this.kind = kind;
    }
}
