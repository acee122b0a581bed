package com.ralterel.sdk;

import java.io.IOException;

public final class ConnectionTask extends BaseTask {
    public final int kind;
    public final Object connection;

    public ConnectionTask(Object connection, String name, Object[] args, int kind) {
        super(name, args);
        this.kind = kind;
        this.connection = connection;
    }


    @Override
    public final void run() {
        switch (this.kind) {
            default:
                // Any kind other than 0 or 1 reports settings to the listener of the reader's
                // connection.
                Connection http2Connection = (Connection) ((ConnectionReader) this.connection).connection;
                http2Connection.listener.onSettings(http2Connection);
                return;
            case 0:
                Connection http2Connection2 = (Connection) this.connection;
                // getClass() throws NullPointerException here if the connection is null.
                http2Connection2.getClass();
                try {
                    // An IOException is not thrown out of run(); it fails the connection instead.
                    http2Connection2.writer.ping(2, 0, false);
                    return;
                } catch (IOException e) {
                    http2Connection2.failConnection(e);
                    return;
                }
            case 1:
                boolean shouldSend;
                // Kind 1 is the ping: if fewer pongs than pings have arrived, the connection is
                // failed without an exception rather than sending another ping.
                synchronized (((Connection) this.connection)) {
                    Connection c = ((Connection) this.connection);
                    shouldSend = c.pongsReceived < c.pingsSent;
                    if (!shouldSend) {
                        // pingsSent rises only when a ping is actually going out, under the same
                        // lock as the check.
                        c.pingsSent++;
                    }
                }
                if (shouldSend) {
                    ((Connection) this.connection).failConnection(null);
                    return;
                }
                Connection c2 = (Connection) this.connection;
                c2.getClass();
                try {
                    c2.writer.ping(1, 0, false);
                    return;
                } catch (IOException e) {
                    c2.failConnection(e);
                    return;
                }
        }
    }

    public ConnectionTask(Connection connection) {
        super("OkHttp %s ping", connection.name);
        this.kind = 1;
        this.connection = connection;
    }
}
