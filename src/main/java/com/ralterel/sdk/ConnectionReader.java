/*
 * Reader bound to one connection for its whole life.
 */
package com.ralterel.sdk;

public final class ConnectionReader {
    public final Connection connection;

    public ConnectionReader(Connection connection) {
        this.connection = connection;
    }
}
