/*
 * Supplies shared CANCELLED and FAILED completion objects, which stay null when
 * AbstractFuture.USE_SENTINELS is set; each instance carries an optional cause.
 */
package util.future;

public final class Completion {
    public static Completion CANCELLED;
    public static Completion FAILED;
    public final Throwable cause;

    static {
        if (AbstractFuture.USE_SENTINELS) {
            CANCELLED = null;
            FAILED = null;
        } else {
            CANCELLED = new Completion(null, false);
            FAILED = new Completion(null, true);
        }
    }

    public Completion(Throwable cause, boolean failed) {
        this.cause = cause;
    }
}
