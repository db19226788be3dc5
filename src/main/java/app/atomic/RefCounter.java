/*
 * Keeps a volatile int count that callers change atomically through the shared COUNT_UPDATER;
 * release lowers it and reports the result.
 */
package app.atomic;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class RefCounter {
    public static final AtomicIntegerFieldUpdater COUNT_UPDATER = AtomicIntegerFieldUpdater.newUpdater(RefCounter.class, "a");
    // Looked up by name through COUNT_UPDATER.
    public volatile int a;

    /**
     * Atomically subtracts one and returns the new count, so a count of 1 returns 0.
     */
    public final int release() {
        return COUNT_UPDATER.decrementAndGet(this);
    }

    @Override
    public final String toString() {
        return String.valueOf(this.a);
    }
}
