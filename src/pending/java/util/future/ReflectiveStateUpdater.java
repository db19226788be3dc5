/*
 * Performs the atomic updates of an AbstractFuture's listeners, value and waiter list, and of a
 * Waiter's next and thread fields, through field updaters supplied by the caller.
 */
package util.future;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import recording.RecordingScreenLayout;

public final class ReflectiveStateUpdater extends RecordingScreenLayout {
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater listenerUpdater;
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;
    public final AtomicReferenceFieldUpdater waiterHeadUpdater;

    /**
     * Arguments map to fields in the order thread, next, waiter head, listeners, value; swapping
     * two of them would update the wrong fields.
     */
    public ReflectiveStateUpdater(
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater,
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2,
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater3,
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater4,
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater5) {
        this.threadUpdater = atomicReferenceFieldUpdater;
        this.nextUpdater = atomicReferenceFieldUpdater2;
        this.waiterHeadUpdater = atomicReferenceFieldUpdater3;
        this.listenerUpdater = atomicReferenceFieldUpdater4;
        this.valueUpdater = atomicReferenceFieldUpdater5;
    }

    @Override
    public final boolean casListeners(AbstractFuture abstractFuture, Listener listener, Listener listener2) {
        // Retries while the field still holds the expected listener and returns false as soon as
        // another value is seen, so true means this call made the swap.
        while (!this.listenerUpdater.compareAndSet(abstractFuture, listener, listener2)) {
            if (this.listenerUpdater.get(abstractFuture) != listener) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean casValue(AbstractFuture abstractFuture, Object obj, Object obj2) {
        // Same retry rule as casListeners, applied to the future's value.
        while (!this.valueUpdater.compareAndSet(abstractFuture, obj, obj2)) {
            if (this.valueUpdater.get(abstractFuture) != obj) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean casWaiters(AbstractFuture abstractFuture, Waiter waiter, Waiter waiter2) {
        // Same retry rule, applied to the head of the waiter list.
        while (!this.waiterHeadUpdater.compareAndSet(abstractFuture, waiter, waiter2)) {
            if (this.waiterHeadUpdater.get(abstractFuture) != waiter) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void putNext(Waiter waiter, Waiter waiter2) {
        // lazySet is an ordered write without a full fence, cheaper than a volatile write for
        // these per-waiter links.
        this.nextUpdater.lazySet(waiter, waiter2);
    }

    @Override
    public final void putThread(Waiter waiter, Thread thread) {
        this.threadUpdater.lazySet(waiter, thread);
    }
}
