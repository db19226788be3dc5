package data

import app.audio.AccountStore
import app.audio.AuthRepository
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import network.AnalyticsEventBatch
import network.AnalyticsEventBody
import network.BillingApi

/**
 * Product analytics: events are queued as they happen and sent to the server in batches under the session.
 */
class AnalyticsRepository(
    private val api: BillingApi,
    private val settings: AccountStore,
    private val authRepository: AuthRepository,
) {
    private val lock = Mutex()
    private val queue = ArrayList<AnalyticsEventBody>()

    /** Queues the event [name] with its [properties]. */
    suspend fun track(name: String, properties: Map<String, String> = emptyMap()) {
        val event = AnalyticsEventBody(
            eventId = UUID.randomUUID().toString(),
            eventName = name,
            deviceId = settings.getOrCreateSessionId(),
            properties = properties,
            occurredAt = Instant.now().toString(),
        )
        lock.withLock {
            queue += event
            // The oldest events are dropped once the queue is full.
            if (queue.size > MAX_QUEUED) queue.subList(0, queue.size - MAX_QUEUED).clear()
        }
    }

    /** Events waiting to be sent. */
    suspend fun pending(): List<AnalyticsEventBody> = lock.withLock { queue.toList() }

    /**
     * Sends the queued events in batches of [BATCH_SIZE], oldest first; returns how many were sent. A failed
     * batch stays queued and its error is thrown.
     */
    suspend fun flush(): Int {
        var sent = 0
        while (true) {
            val batch = lock.withLock { queue.take(BATCH_SIZE) }
            if (batch.isEmpty()) return sent
            authRepository.executeWithAuth { api.postEventsBatch(it, AnalyticsEventBatch(batch)) }
            lock.withLock { queue.removeAll(batch.toSet()) }
            sent += batch.size
        }
    }

    companion object {
        const val BATCH_SIZE = 50
        const val MAX_QUEUED = 1000
    }
}
