package data

import app.audio.AccountStore
import androidx.datastore.preferences.core.edit
import app.audio.AuthRepository
import app.news2.AppPreferenceKeys
import app.news2.CaptureSequencer
import app.news2.NewsRepository
import app.news2.ReadyAppUpdate
import app.permissions.PermissionSnapshot
import app.updates.UpdateInstallResult
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import network.AnalyticsEventBatch
import network.AnalyticsEventBody
import network.BillingApi

/**
 * Product analytics: events are queued as they happen and sent to the server in batches under the session. The
 * queue is kept in the app's settings store (pending_analytics_json_v1), where NewsRepository reads it and
 * withdrawing the analytics consent purges it (SettingsUpdateSuspend variant 1).
 */
class AnalyticsRepository(
    private val api: BillingApi,
    private val settings: AccountStore,
    private val authRepository: AuthRepository,
) {
    private val lock = Mutex()
    private val store get() = CaptureSequencer.store(authRepository.device.context)

    /** Queues the event [name] with its [properties]. */
    suspend fun track(name: String, properties: Map<String, String> = emptyMap()) {
        val event = AnalyticsEventBody(
            eventId = UUID.randomUUID().toString(),
            eventName = name,
            deviceId = settings.getOrCreateSessionId(),
            properties = properties,
            occurredAt = Instant.now().toString(),
        )
        // As NewsTaskCoroutine kind 4 queues it (app/news, pending): an event with a queued id replaces the old one
        // and moves to the end; the oldest events are dropped once the queue is full.
        store.edit { prefs ->
            val queue = decode(prefs[AppPreferenceKeys.pendingAnalyticsJson])
            prefs[AppPreferenceKeys.pendingAnalyticsJson] =
                NewsRepository.json.encodeToString((queue.filterNot { it.eventId == event.eventId } + event).takeLast(MAX_QUEUED))
        }
    }

    /** Whether the app opens for the first time (StartupCoroutine kind 0): true once, after which ANALYTICS_FIRST_OPEN_TRACKED is set. */
    @Suppress("UNCHECKED_CAST")
    suspend fun isFirstOpen(): Boolean {
        val key = AppPreferenceKeys.ANALYTICS_FIRST_OPEN_TRACKED.key as androidx.datastore.preferences.core.Preferences.Key<Boolean>
        var first = false
        store.edit { prefs ->
            first = prefs[key] != true
            prefs[key] = true
        }
        return first
    }

    /** The event [name] as AlarmStageEvent sends it (SendEventContinuation's call): queued as [track] queues it. */
    suspend fun sendEventWithDefaults(name: String, properties: Map<String, String>) = track(name, properties)

    /** The same, where a failure to queue must not stop the caller (TrySendEventContinuation's call). */
    suspend fun trySendEventWithDefaults(name: String, properties: Map<String, String>) {
        runCatching { track(name, properties) }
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
    suspend fun pending(): List<AnalyticsEventBody> = decode(store.data.first()[AppPreferenceKeys.pendingAnalyticsJson])

    // Blank or undecodable stored JSON counts as an empty queue.
    private fun decode(raw: String?): List<AnalyticsEventBody> =
        raw?.takeIf { it.isNotBlank() }
            ?.let { runCatching { NewsRepository.json.decodeFromString<List<AnalyticsEventBody>>(it) }.getOrNull() }
            .orEmpty()

    /**
     * Sends the queued events in batches of [BATCH_SIZE], oldest first; returns how many were sent. A failed
     * batch stays queued and its error is thrown.
     */
    suspend fun flush(): Int = lock.withLock {
        var sent = 0
        while (true) {
            val batch = pending().take(BATCH_SIZE)
            if (batch.isEmpty()) break
            authRepository.executeWithAuth { api.postEventsBatch(it, AnalyticsEventBatch(batch)) }
            // As NewsTaskCoroutine kind 6 removes them: the sent ids leave the queue, an empty one removes the key.
            val sentIds = batch.mapTo(HashSet()) { it.eventId }
            store.edit { prefs ->
                val remaining = decode(prefs[AppPreferenceKeys.pendingAnalyticsJson]).filterNot { it.eventId in sentIds }
                if (remaining.isEmpty()) prefs.remove(AppPreferenceKeys.pendingAnalyticsJson)
                else prefs[AppPreferenceKeys.pendingAnalyticsJson] = NewsRepository.json.encodeToString(remaining)
            }
            sent += batch.size
        }
        sent
    }

    companion object {
        const val BATCH_SIZE = 50
        const val MAX_QUEUED = 2000
    }
}
