package com.ralterel.sdk;

import java.io.Serializable;

/**
 * Supplier that fetches its delegate's value once and then returns the cached value.
 */
public final class MemoizingSupplier implements ValueSupplier, Serializable {
    public final ValueSupplier delegate;
    /**
     * Being transient, a deserialized instance starts uninitialized and calls the delegate again.
     */
    public transient volatile boolean initialized;
    // "value" does not need to be volatile; visibility piggy-backs
    // on volatile read of "initialized".
    public transient Object value;

    public MemoizingSupplier(WrappedSupplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        // A 2-field variant of Double Checked Locking.
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    // If the delegate throws, initialized stays false and the next get() calls it
                    // again.
                    Object t = delegate.get();
                    value = t;
                    // This must follow the write to value, because the volatile write is what
                    // publishes value to readers outside the lock.
                    initialized = true;
                    return t;
                }
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        return "Suppliers.memoize(" + (initialized ? ("<supplier that returned " + value + ">") : delegate) + ")";
    }
}
