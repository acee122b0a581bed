/*
 * Immutable wrapper around one IncompleteState, fixed at construction.
 */
package com.ralterel.sdk;

public final class IncompleteStateBox {
    public final IncompleteState state;

    public IncompleteStateBox(IncompleteState state) {
        this.state = state;
    }
}
