/*
 * Receives a connection when its settings arrive.
 */
package com.ralterel.sdk;

public interface ConnectionListener {
    void onSettings(Connection connection);
}
