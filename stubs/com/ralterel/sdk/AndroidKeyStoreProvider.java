/*
 * Stand-in for the Android key store (device hardware), which the JVM lacks: a JCA provider named
 * "AndroidKeyStore" with a KeyStore that keeps keys in memory and an AES KeyGenerator that takes a
 * KeyGenParameterSpec and stores its key under the spec's alias. Registered only by tests and the
 * start command (Security.addProvider(new AndroidKeyStoreProvider())), never by app code.
 */
package com.ralterel.sdk;

import java.security.Provider;

public final class AndroidKeyStoreProvider extends Provider {
    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "In-memory stand-in for the Android key store");
        put("KeyStore.AndroidKeyStore", AndroidKeyStoreSpi.class.getName());
        put("KeyGenerator.AES", AndroidKeyGeneratorSpi.class.getName());
    }
}
