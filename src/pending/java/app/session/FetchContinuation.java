/*
 * Continuation for CameraStateObserver.fetch. On resume it records the result, sets the top bit of
 * label (so label 1 becomes -2147483647) and re-enters fetch with this continuation.
 */
package app.session;

public final class FetchContinuation extends rd.c_2 {
   public int savedValue;
   public Object result;
   public int label;
   public final CameraStateObserver observer;

   public FetchContinuation(CameraStateObserver observer, rd.c_2 completion) {
      super(completion);
      this.observer = observer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.observer.fetch(null, null, this);
   }
}
