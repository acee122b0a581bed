/*
 * Stand-in for the Android key store (device hardware): the "AES" KeyGenerator of
 * AndroidKeyStoreProvider. It needs a KeyGenParameterSpec and keeps each key it makes in
 * AndroidKeyStoreSpi under the spec's alias (128 bits unless the spec gives a size).
 */
package com.ralterel.sdk;

import android.security.keystore.KeyGenParameterSpec;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AndroidKeyGeneratorSpi extends KeyGeneratorSpi {
    private KeyGenParameterSpec spec;
    private SecureRandom random = new SecureRandom();

    @Override
    protected void engineInit(SecureRandom random) {
        throw new UnsupportedOperationException("a KeyGenParameterSpec is required");
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
        if (!(params instanceof KeyGenParameterSpec)) {
            throw new InvalidAlgorithmParameterException("a KeyGenParameterSpec is required");
        }
        spec = (KeyGenParameterSpec) params;
        if (random != null) {
            this.random = random;
        }
    }

    @Override
    protected void engineInit(int keysize, SecureRandom random) {
        throw new UnsupportedOperationException("a KeyGenParameterSpec is required");
    }

    @Override
    protected SecretKey engineGenerateKey() {
        // Any size is taken here; Android accepts only 128, 192 or 256 for AES.
        byte[] bytes = new byte[(spec.getKeySize() > 0 ? spec.getKeySize() : 128) / 8];
        random.nextBytes(bytes);
        // Key bytes are readable via getEncoded here, unlike the Android key store, whose keys
        // never expose their material.
        SecretKey key = new SecretKeySpec(bytes, "AES");
        AndroidKeyStoreSpi.KEYS.put(spec.getKeystoreAlias(), key);
        return key;
    }
}
