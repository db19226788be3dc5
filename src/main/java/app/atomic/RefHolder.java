/*
 * Holds one volatile reference a that callers swap atomically through VALUE_UPDATER;
 * compareAndSetValue wraps that swap in a retry loop.
 */
package app.atomic;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class RefHolder {
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(RefHolder.class, Object.class, "a");
    // Looked up by name through VALUE_UPDATER.
    public volatile Object a;

    /**
     * Returns true once a compare-and-set succeeds. It returns false only after reading a value
     * that is not the same reference as expected, since the check uses ==.
     */
    public final boolean compareAndSetValue(Object expected, Object update) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        do {
            atomicReferenceFieldUpdater = VALUE_UPDATER;
            if (atomicReferenceFieldUpdater.compareAndSet(this, expected, update)) {
                return true;
            }
            // Retry while the value still equals the expected one.
        } while (atomicReferenceFieldUpdater.get(this) == expected);
        return false;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.a);
    }
}
