package data

import app.audio.AccountStore
import app.audio.AuthRepository
import app.news2.ReadyAppUpdate
import app.permissions.PermissionSnapshot
import app.updates.UpdateInstallResult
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

    /** Reports an update that could not be installed, with what [outcome] [update] met. */
    suspend fun trackUpdateFailure(update: ReadyAppUpdate, outcome: UpdateInstallResult) {
        track(
            "update_failed",
            mapOf(
                "version_code" to update.versionCode.toString(),
                "version_name" to update.versionName,
                "stage" to "install",
                "reason_code" to outcome.name.lowercase(),
            ),
        )
    }

    /** Reports the state of the system settings an alarm needs, one flag per setting. */
    suspend fun trackPermissions(snapshot: PermissionSnapshot) {
        track(
            if (snapshot.allGranted()) "permission_granted" else "permission_denied",
            mapOf(
                "notifications" to snapshot.notifications.toString(),
                "exact_alarms" to snapshot.exactAlarms.toString(),
                "full_screen_intent" to snapshot.fullScreenIntent.toString(),
                "alarm_channel" to snapshot.alarmChannelReady.toString(),
                "boot_receiver" to snapshot.bootReceiverReady.toString(),
                "background" to snapshot.backgroundNotRestricted.toString(),
                "battery_optimization" to snapshot.batteryOptimizationIgnored.toString(),
                "alarm_volume" to snapshot.alarmSoundAudible.toString(),
                "app_updates" to snapshot.appUpdates.toString(),
            ),
        )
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
