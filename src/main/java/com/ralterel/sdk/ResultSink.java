/*
 * One-method callback whose accept takes the result as a plain Object.
 */
package com.ralterel.sdk;

/**
 * Receives the result of a DispatchTask.
 */
public interface ResultSink {
    void accept(Object result);
}
