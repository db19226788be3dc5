package app.news;

public final class CancelOnError implements zd.c_2 {
    public final int kind;
    public final r0.b_2 future;

    public CancelOnError(r0.b_2 cancellableFuture, int i) {
        this.kind = i;
        this.future = cancellableFuture;
    }

    /**
     * Every kind cancels the future with interruption allowed; obj is ignored.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                this.future.cancel(true);
                return ld.e0_2.a;
            default:
                this.future.cancel(true);
                return ld.e0_2.a;
        }
    }
}
