/*
 * Callable wrapper in which the sink gets the result before the caller does; an exception from the
 * callable skips the sink and propagates.
 */
package com.ralterel.sdk;

import java.util.concurrent.Callable;

/**
 * Runs a callable and hands its result to a ResultSink.
 */
public final class DispatchTask implements Callable {
    public final Callable callable;
    public final int kind;
    public final ResultSink sink;

    public DispatchTask(Callable callable, int kind, ResultSink sink) {
        this.callable = callable;
        this.kind = kind;
        this.sink = sink;
    }

    @Override
    public Object call() throws Exception {
        Object result = callable.call();
        sink.accept(result);
        return result;
    }
}
