// Compose foundation's MutatorMutex internals (its private Mutator, the current-owner reference and the mutex) under the names the R8-merged SubmitCodeCoroutine uses.
package app.overscroll

import androidx.compose.foundation.MutatePriority
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

/** One running mutation: its priority and its job. */
class MutationOwner(val priority: MutatePriority, val job: Job) {
    fun canInterrupt(other: MutationOwner): Boolean = priority >= other.priority

    fun cancel() = job.cancel(CancellationException("Mutation interrupted"))
}

/** The mutex of a MutatorMutex and the mutation that currently owns it. */
class MutationLock {
    val current = AtomicReference<MutationOwner?>(null)
    val mutex = Mutex()

    companion object {
        /** MutatorMutex.tryMutateOrCancel: [owner] takes over unless a mutation of higher priority runs. */
        fun takeOver(lock: MutationLock, owner: MutationOwner) {
            while (true) {
                val old = lock.current.get()
                if (old == null || owner.canInterrupt(old)) {
                    if (lock.current.compareAndSet(old, owner)) {
                        old?.cancel()
                        return
                    }
                } else {
                    throw CancellationException("Current mutation had a higher priority")
                }
            }
        }
    }
}
