/*
 * Runs one of three deferred operations on a Connection, picked by kind at construction. Kind 0
 * resets the stream with the payload as a RequestCommand and fails the whole connection on
 * IOException. Kind 1 only drops the request from pendingRequests. Any other kind resets the
 * stream with CANCEL and then drops the request. Each removal holds the lock on the connection
 * object itself.
 */
package com.ralterel.sdk;

import java.io.IOException;

// Runs one of the connection's deferred stream tasks, chosen by kind.
public final class CancelTask extends BaseTask {
    public final int kind;
    public final Connection connection;
    public final int requestId;
    public final Object payload;

    public CancelTask(Connection connection, String format, Object[] args, int requestId, Object payload, int kind) {
        super(format, args);
        this.kind = kind;
        this.connection = connection;
        this.requestId = requestId;
        this.payload = payload;
    }

    @Override
    public final void execute() {
        switch (kind) {
            case 0: {
                Connection connection = this.connection;
                try {
                    // payload must be a RequestCommand for kind 0; any other type throws
                    // ClassCastException.
                    connection.writer.resetStream(this.requestId, (RequestCommand) this.payload);
                } catch (IOException e) {
                    connection.failConnection(e);
                }
                return;
            }
            case 1: {
                removeEntry();
                return;
            }
            default: {
                // Calling getClass on observer throws NullPointerException when observer is null,
                // before anything is written. If resetStream throws, the IOException is dropped
                // and the request stays in pendingRequests.
                this.connection.observer.getClass();
                try {
                    this.connection.writer.resetStream(this.requestId, RequestCommand.CANCEL);
                    synchronized (this.connection) {
                        this.connection.pendingRequests.remove(this.requestId);
                    }
                } catch (IOException ignored) {
                }
            }
        }
    }
    private void removeEntry() {
        Connection connection = this.connection;
        connection.observer.getClass();
        synchronized (connection) {
            connection.pendingRequests.remove(this.requestId);
        }
    }
}
