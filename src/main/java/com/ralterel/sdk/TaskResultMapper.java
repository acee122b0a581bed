/*
 * Turns a PendingTask into a result value through map.
 */
package com.ralterel.sdk;

public interface TaskResultMapper {
    Object map(PendingTask pendingTask);
}
