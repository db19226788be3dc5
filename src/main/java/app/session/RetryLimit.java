/*
 * Holds one int limit, fixed when constructed and never changed.
 */
package app.session;

public final class RetryLimit {
   public final int value;

   public RetryLimit(int value) {
      this.value = value;
   }
}
