/*
 * Something whose result can be read back through getResult.
 */
package com.ralterel.sdk;

public interface PendingTask {
    Object getResult();
}
