/*
 * Per-connection state: its writer and listener, ping counters and a failure flag; failConnection
 * and changes to pendingRequests use the connection's own monitor.
 */
package com.ralterel.sdk;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

public final class Connection {
    public final String name;
    public final FrameWriter writer;
    public final ConnectionListener listener;
    public final Object observer;
    /** Ids of requests not yet answered; changed only while holding this connection's lock. */
    public final Set<Integer> pendingRequests = new LinkedHashSet<>();
    public long pingsSent;
    public long pongsReceived;
    public boolean failed;
    public IOException failure;

    public Connection(String name, FrameWriter writer, ConnectionListener listener, Object observer) {
        this.name = name;
        this.writer = writer;
        this.listener = listener;
        this.observer = observer;
    }

    /** Marks the connection failed; e is null when no I/O error caused it. */
    public synchronized void failConnection(IOException e) {
        // failed stays true once set, and a later call only replaces the recorded cause.
        failed = true;
        failure = e;
    }
}
