/*
 * Holds a single static OneShotFlag, starting false, shared by every caller.
 */
package app.update;

public abstract class RunGuard {
   public static final OneShotFlag checkGuard = new OneShotFlag();
}
