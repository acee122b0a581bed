package retrofit2;

public final class a implements Runnable {
    public final int o;

    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 p;
    public final Callback q;
    public final Object r;

    /**
     * Argument order differs from field order: the selector o comes last.
     */
    public a(DefaultCallAdapterFactory$ExecutorCallbackCall$1 p, Callback q,
             Object r, int o) {
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
    }

    @Override
    public final void run() {
        // 0 delivers a response, anything else a failure
        switch(this.o) {
            case 0:
                DefaultCallAdapterFactory$ExecutorCallbackCall$1.b(this.p, this.q, (Response)this.r);
                return;
            default:
                DefaultCallAdapterFactory$ExecutorCallbackCall$1.a(this.p, this.q, (Throwable)this.r);
                return;
        }
    }
}
