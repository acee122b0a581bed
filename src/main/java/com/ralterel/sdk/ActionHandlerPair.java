/*
 * Holds a fixed pair of an action handler and a CertChainCleaner callback, each set once.
 */
package com.ralterel.sdk;

public final class ActionHandlerPair {
    public final Listener actionHandler;
    public final CertChainCleaner callback;

    public ActionHandlerPair(Receiver actionHandler, CertChainCleaner callback) {
        this.actionHandler = actionHandler;
        this.callback = callback;
    }
}
