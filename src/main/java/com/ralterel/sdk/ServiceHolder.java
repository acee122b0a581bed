/*
 * Sets sharedInstance once, when the class loads, from the registry in ServiceRegistryHolder,
 * after reading RegistryUris.
 */
package com.ralterel.sdk;

import android.net.Uri;

public abstract class ServiceHolder {
    public static final ServiceRegistry sharedInstance;

    static {
        // Reading the field makes sure RegistryUris is initialized first.
        Uri contentUri = RegistryUris.CONTENT_URI;
        ServiceRegistry registry;
        // The check and the creation share the holder class's lock, so two callers cannot both
        // install a default.
        synchronized (ServiceRegistryHolder.class) {
            if (ServiceRegistryHolder.instance == null) {
                ServiceRegistryHolder.setInstance(new DefaultServiceRegistry());
            }
            registry = ServiceRegistryHolder.instance;
        }
        sharedInstance = registry;
    }
}
