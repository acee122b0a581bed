/*
 * A completion callback whose kind decides what it does with the value it is invoked with. For
 * kind 0 it gets a job's completion cause and passes the outcome to the FutureCompleter receiver:
 * a cancellation cancels the future, another error fails it, and a null cause copies the finished
 * job's state in as the result. Whenever the future accepts the outcome, the completer's tag,
 * future and cancellation future are cleared. Any other kind takes a Database and a
 * DatabaseHandler receiver.
 */
package com.ralterel.sdk;

import java.util.Objects;
import java.util.concurrent.CancellationException;

import kotlin.Unit;

public final class JobCompletionHandler extends LambdaBase implements ThrowableHandler {
    public final Object argument;
    /**
     * 0 selects the future-completion branch of invoke; every other value selects the database
     * branch.
     */
    public final int kind;
    public final Object receiver;

    public JobCompletionHandler(Object receiver, int kind, Object argument) {
        super(1);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // com.ralterel.sdk.ThrowableHandler
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                Throwable cause = (Throwable) value;
                if (cause != null) {
                    if (cause instanceof CancellationException) {
                        FutureCompleter completer = (FutureCompleter) this.receiver;
                        // This is set before the null check, so the completer is marked as
                        // attempted even when no future is left to complete.
                        completer.attemptedSetting = true;
                        CompleterFuture future = completer.future;
                        // The references are dropped only when the delegate accepts the cancel, so
                        // a future that already completed keeps them.
                        if (future != null && future.delegate.cancel(true)) {
                            completer.tag = null;
                            completer.future = null;
                            completer.cancellationFuture = null;
                        }
                    } else {
                        FutureCompleter completer = (FutureCompleter) this.receiver;
                        completer.attemptedSetting = true;
                        CompleterFuture future = completer.future;
                        if (future != null && future.delegate.setException(cause)) {
                            completer.tag = null;
                            completer.future = null;
                            completer.cancellationFuture = null;
                        }
                    }
                } else {
                    // A null cause means the job finished normally, so its state is read from the
                    // job held in argument.
                    JobBase job = (JobBase) (DeferredJob) this.argument;
                    FutureCompleter completer = (FutureCompleter) this.receiver;
                    Object state = job.getState();
                    if (state instanceof IncompleteState) {
                        throw new IllegalStateException("This job has not completed yet");
                    } else if (state instanceof CompletedWithError) {
                        throw sneakyThrow(((CompletedWithError) state).cause);
                    } else {
                        IncompleteStateBox box;
                        // A boxed state with a non-null inner state is unwrapped; a box holding
                        // null is passed to set as the box itself.
                        if (state instanceof IncompleteStateBox) {
                            box = (IncompleteStateBox) state;
                        } else {
                            box = null;
                        }
                        if (box != null) {
                            IncompleteState unboxed = box.state;
                            if (unboxed != null) {
                                state = unboxed;
                            }
                        }
                        completer.attemptedSetting = true;
                        CompleterFuture future = completer.future;
                        if (future != null && future.delegate.set(state)) {
                            completer.tag = null;
                            completer.future = null;
                            completer.cancellationFuture = null;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Database db = (Database) value;
                ParameterChecks.checkParameter(db, "db");
                DatabaseHandler handler = (DatabaseHandler) this.receiver;
                Objects.requireNonNull(handler);
                db.execute(null);
                Objects.requireNonNull(handler);
                throw null;
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) throwable;
    }
}
