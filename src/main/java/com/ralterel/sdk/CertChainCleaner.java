/*
 * Abstract certificate-chain check for a host; it rejects a chain by throwing
 * SSLPeerUnverifiedException.
 */
package com.ralterel.sdk;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class CertChainCleaner {
    public abstract List verifyChain(String hostName, List chain) throws SSLPeerUnverifiedException;
}
