/*
 * Keeps one process-wide ServiceRegistry in a static field, which setInstance replaces.
 */
package com.ralterel.sdk;

public final class ServiceRegistryHolder {
    public static ServiceRegistry instance;

    public static synchronized void setInstance(ServiceRegistry registry) {
        instance = registry;
    }
}
