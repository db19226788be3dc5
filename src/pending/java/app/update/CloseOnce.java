package app.update;

import app.camera.SwitchInvoker;

import java.util.concurrent.atomic.AtomicBoolean;

/** Runs the close action at most once, even if closed repeatedly or concurrently. */
public final class CloseOnce implements AutoCloseable {
   public final SwitchInvoker onClose;
   public final AtomicBoolean closed;

   public CloseOnce(SwitchInvoker onClose) {
      this.onClose = onClose;
      this.closed = new AtomicBoolean(false);
   }

   @Override
   public final void close() {
      // Only the first caller flips false to true. If onClose throws, the flag stays set and close
      // never retries.
      if (this.closed.compareAndSet(false, true)) {
         this.onClose.invoke();
      }

   }
}
