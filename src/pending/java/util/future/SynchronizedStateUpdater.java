/*
 * Provides the same compare-and-set contract on AbstractFuture as the field-updater version, by
 * locking the future and comparing references.
 */
package util.future;

import recording.RecordingScreenLayout;

public final class SynchronizedStateUpdater extends RecordingScreenLayout {
    public SynchronizedStateUpdater() {
    }

    @Override
    public final boolean casListeners(AbstractFuture abstractFuture, Listener listener, Listener listener2) {
        // Locking the future makes the check and the write one step for every caller that goes
        // through this updater.
        synchronized (abstractFuture) {
            if (abstractFuture.listeners != listener) {
                return false;
            }
            abstractFuture.listeners = listener2;
            return true;
        }
    }

    @Override
    public final boolean casValue(AbstractFuture abstractFuture, Object obj, Object obj2) {
        synchronized (abstractFuture) {
            if (abstractFuture.value != obj) {
                return false;
            }
            abstractFuture.value = obj2;
            return true;
        }
    }

    @Override
    public final boolean casWaiters(AbstractFuture abstractFuture, Waiter waiter, Waiter waiter2) {
        synchronized (abstractFuture) {
            if (abstractFuture.waiters != waiter) {
                return false;
            }
            abstractFuture.waiters = waiter2;
            return true;
        }
    }

    @Override
    public final void putNext(Waiter waiter, Waiter waiter2) {
        // A plain assignment is enough here because next and thread are volatile in Waiter.
        waiter.next = waiter2;
    }

    @Override
    public final void putThread(Waiter waiter, Thread thread) {
        waiter.thread = thread;
    }
}
