/*
 * Holds a volatile long field a that callers update atomically through the shared VALUE_UPDATER;
 * toString prints its current value.
 */
package app.atomic;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class LongCounter {
    public static final AtomicLongFieldUpdater VALUE_UPDATER = AtomicLongFieldUpdater.newUpdater(LongCounter.class, "a");
    // Looked up by name through VALUE_UPDATER.
    public volatile long a;

    @Override
    public final String toString() {
        return String.valueOf(this.a);
    }
}
