/*
 * Runs one of three connection jobs chosen by kind: passing a reader's connection to its
 * listener's onSettings, sending a ping, or sending a keep-alive ping only after checking that the
 * last one was answered. For kinds 0 and 1 the connection field holds a Connection; for any other
 * kind it holds a ConnectionReader. The keep-alive path reads and updates pingsSent and
 * pongsReceived under the Connection's own monitor, and a failed write fails the connection
 * instead of leaving run by an exception.
 */
package com.ralterel.sdk;

import java.io.IOException;

public final class ConnectionTask extends BaseTask {
    public final int kind;
    public final Object connection;

    /**
     * kind selects the branch in run, so the object passed as connection must be of the type that
     * branch casts to.
     */
    public ConnectionTask(Object connection, String format, Object[] args, int kind) {
        super(format, args);
        this.kind = kind;
        this.connection = connection;
    }


    @Override
    public final void run() {
        switch (this.kind) {
            default:
                Connection readerConnection = ((ConnectionReader) this.connection).connection;
                readerConnection.listener.onSettings(readerConnection);
                return;
            case 0:
                Connection connection = (Connection) this.connection;
                connection.getClass();
                try {
                    connection.writer.ping(2, 0, false);
                    return;
                } catch (IOException e) {
                    connection.failConnection(e);
                    return;
                }
            case 1:
                boolean pongMissing;
                // The check and the increment share one lock, so no other update can land between
                // them; for example, sent 3 and received 3 sends ping 4, but a later run that
                // still sees received 3 fails the connection.
                synchronized (((Connection) this.connection)) {
                    Connection locked = ((Connection) this.connection);
                    pongMissing = locked.pongsReceived < locked.pingsSent;
                    if (!pongMissing) {
                        locked.pingsSent++;
                    }
                }
                if (pongMissing) {
                    ((Connection) this.connection).failConnection(null);
                    return;
                }
                Connection pinged = (Connection) this.connection;
                pinged.getClass();
                try {
                    pinged.writer.ping(1, 0, false);
                    return;
                } catch (IOException e) {
                    pinged.failConnection(e);
                    return;
                }
        }
    }

    /**
     * Builds a keep-alive task of kind 1, with the connection's name filled into the task's format
     * string.
     */
    public ConnectionTask(Connection connection) {
        super("OkHttp %s ping", connection.name);
        this.kind = 1;
        this.connection = connection;
    }
}
