/*
 * Abstract base that joins BaseRecyclerAdapter with ListenerRegistry and passes null to the
 * superclass constructor.
 */
package com.ralterel.sdk;

public abstract class AbstractBaseHolder extends BaseRecyclerAdapter implements ListenerRegistry {
    public static final int INITIAL_VALUE = 0;

    protected AbstractBaseHolder() {
        super(null);
    }
}
