/*
 * Minimal database that runs one SQL statement string.
 */
package com.ralterel.sdk;

public interface Database {
    void execute(String sql);
}
