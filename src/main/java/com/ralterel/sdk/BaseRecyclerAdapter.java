/*
 * The owner is fixed at construction; subclasses read it through the final field.
 */
package com.ralterel.sdk;

/**
 * Base class that keeps the owner its subclass hands it.
 */
public abstract class BaseRecyclerAdapter {
    public final Object owner;

    protected BaseRecyclerAdapter(Object owner) {
        this.owner = owner;
    }
}
