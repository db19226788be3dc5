/*
 * Wraps the Throwable a future failed with.
 */
package util.future;

import errors.FutureException;

public final class FailureHolder {
    public final Throwable cause;

    static {
        new FailureHolder(new FutureException("Failure occurred while trying to finish a future.", 1));
    }

    public FailureHolder(Throwable cause) {
        boolean useSentinels = AbstractFuture.USE_SENTINELS;
        // getClass() throws NullPointerException for a null cause before it is stored.
        cause.getClass();
        this.cause = cause;
    }
}
