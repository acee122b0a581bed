/*
 * Declares lookups of instances, instance sets and providers, keyed by class or by qualified key.
 */
package com.ralterel.sdk;

import java.util.Set;

public interface ServiceLocator {
    Object getInstance(QualifiedKey key);

    Set getAllOf(QualifiedKey key);

    Object getService(Class type);

    ValueProvider getProvider(Class type);

    ValueProvider getProviderFor(QualifiedKey key);
}
