/*
 * Verifies a certificate chain by calling a reflected Method on a target object and returns the
 * list that call yields. The call receives the chain as an X509Certificate array, the string "RSA"
 * and the host name. A failure thrown by the invoked method becomes an SSLPeerUnverifiedException
 * with the original exception as its cause.
 */
package com.ralterel.sdk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

// Checks a certificate chain by invoking a trust-check method through reflection.
public final class CertificateVerifier extends CertChainCleaner {
    public final Object target;
    public final Method method;

    public CertificateVerifier(Method method, Object target) {
        this.target = target;
        this.method = method;
    }

    @Override 
    public final List verifyChain(String hostName, List chain) throws SSLPeerUnverifiedException {
        try {
            X509Certificate[] chainArray = (X509Certificate[]) chain
                    .toArray(new X509Certificate[chain.size()]);
            return (List) method.invoke(target, chainArray, "RSA", hostName);

        } catch (InvocationTargetException e) {
            SSLPeerUnverifiedException exception = new SSLPeerUnverifiedException(
                    e.getMessage());
            exception.initCause(e);
            throw exception;
        } catch (IllegalAccessException e) {
            // An access failure is treated as impossible, so it surfaces as an AssertionError
            // rather than as a verification failure.
            throw new AssertionError(e);
        }
    }

    @Override 
    public final boolean equals(Object other) {
        // Any two instances compare equal whatever their method and target, and hashCode returns a
        // constant to match.
        return other instanceof CertificateVerifier;
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
