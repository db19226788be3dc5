// androidx.concurrent AbstractResolvableFuture's fallback failure cause under the R8 name errors.FutureException (the
// library keeps it private): a Throwable with its message; the int is the R8-merged class's kind.
package errors;

public final class FutureException extends Throwable {
    public FutureException(String message, int kind) {
        super(message);
    }
}
