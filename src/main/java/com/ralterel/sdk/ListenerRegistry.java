package com.ralterel.sdk;

/**
 * Marks a type that listeners are registered with.
 */
public interface ListenerRegistry {
}
