package com.ralterel.sdk;

import java.util.Objects;
import java.util.concurrent.CancellationException;

import kotlin.Unit;

/**
 * Kind 0 completes a future from a job's outcome; any other kind takes the database path.
 */
public final class JobCompletionHandler extends LambdaBase implements ThrowableHandler {
    public final Object argument;
    public final int kind;
    public final Object receiver;

    public JobCompletionHandler(Object obj, int i, Object obj2) {
        super(1);
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override // com.ralterel.sdk.ThrowableHandler
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Throwable th = (Throwable) obj;
                if (th != null) {
                    // A cancellation cancels the future instead of failing it with an exception.
                    if (th instanceof CancellationException) {
                        FutureCompleter completer = (FutureCompleter) this.receiver;
                        completer.attemptedSetting = true;
                        CompleterFuture future = completer.future;
                        // The references are cleared only when this call completed the future, but
                        // attemptedSetting is set either way.
                        if (future != null && future.delegate.cancel(true)) {
                            completer.tag = null;
                            completer.future = null;
                            completer.cancellationFuture = null;
                        }
                    } else {
                        FutureCompleter completer = (FutureCompleter) this.receiver;
                        completer.attemptedSetting = true;
                        CompleterFuture future = completer.future;
                        if (future != null && future.delegate.setException(th)) {
                            completer.tag = null;
                            completer.future = null;
                            completer.cancellationFuture = null;
                        }
                    }
                } else {
                    // A null throwable means the job ended normally, so its final state becomes
                    // the result.
                    JobBase job = (JobBase) (DeferredJob) this.argument;
                    FutureCompleter completer = (FutureCompleter) this.receiver;
                    Object o = job.getState();
                    // Called before completion, this throws rather than delivering a partial
                    // state.
                    if (o instanceof IncompleteState) {
                        throw new IllegalStateException("This job has not completed yet".toString());
                    } else if (o instanceof CompletedWithError) {
                        throw sneakyThrow(((CompletedWithError) o).cause);
                    } else {
                        IncompleteStateBox box;
                        if (o instanceof IncompleteStateBox) {
                            box = (IncompleteStateBox) o;
                        } else {
                            box = null;
                        }
                        // A boxed state is unwrapped so the future receives the inner state; an
                        // empty box is delivered as it is.
                        if (box != null) {
                            IncompleteState unboxed = box.state;
                            if (unboxed != null) {
                                o = unboxed;
                            }
                        }
                        completer.attemptedSetting = true;
                        CompleterFuture future = completer.future;
                        if (future != null && future.delegate.set(o)) {
                            completer.tag = null;
                            completer.future = null;
                            completer.cancellationFuture = null;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Database db = (Database) obj;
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
        // Erasure removes the cast, so any throwable passes unchecked; the return type lets
        // callers write "throw".
        throw (T) throwable;
    }
}
