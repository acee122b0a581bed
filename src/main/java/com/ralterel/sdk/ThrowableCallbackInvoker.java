package com.ralterel.sdk;

import kotlin.Unit;

/**
 * Adapts a throwable handler to a one-argument callback: invoke passes its argument through
 * handleFailure and returns Unit.
 */
public final class ThrowableCallbackInvoker extends FailureHandlerNode {
    public final ThrowableHandler callback;

    public ThrowableCallbackInvoker(ThrowableHandler callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        // A non-Throwable argument fails here with ClassCastException.
        handleFailure((Throwable) value);
        return Unit.INSTANCE;
    }

    @Override
    public final void handleFailure(Throwable cause) {
        this.callback.invoke(cause);
    }
}
