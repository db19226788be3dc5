/*
 * The no-argument constructor records the creating thread; SENTINEL uses the int constructor and
 * holds no thread.
 */
package util.future;

public final class Waiter {
    public static final Waiter SENTINEL = new Waiter(0);
    public volatile Waiter next;
    public volatile Thread thread;

    public Waiter() {
        AbstractFuture.stateUpdater.putThread(this, Thread.currentThread());
    }

    public Waiter(int i) {
    }
}
