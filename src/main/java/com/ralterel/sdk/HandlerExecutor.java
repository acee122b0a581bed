/*
 * Adapts a main-looper handler to Executor: each command is posted to the handler's queue and runs
 * later, never inline.
 */
package com.ralterel.sdk;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(MainLooperHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable command) {
        this.handler.post(command);
    }
}
