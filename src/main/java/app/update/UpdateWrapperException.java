/*
 * Unchecked exception whose only constructor wraps another throwable as its cause.
 */
package app.update;

public final class UpdateWrapperException extends RuntimeException {
   public UpdateWrapperException(Throwable cause) {
      super(cause);
   }
}
