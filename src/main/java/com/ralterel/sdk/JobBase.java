/*
 * Holds a volatile state that subclasses write and that getState reads from any thread.
 */
package com.ralterel.sdk;

public abstract class JobBase {
    protected volatile Object state;

    public final Object getState() {
        return state;
    }
}
