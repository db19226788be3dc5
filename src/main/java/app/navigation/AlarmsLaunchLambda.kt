/*
 * Exposes one-call suspending entry points over a MainViewModel; the CoroutineScope parameter is
 * unused. invokeCollectUpdates suspends while it collects the shared update event flow and passes
 * each event to a new UpdateCheckLambda. Each other method makes one settings-store call, or one
 * alarm cleanup call, and then returns.
 */
package app.navigation

import kotlinx.coroutines.flow.collectLatest

class AlarmsLaunchLambda(
    private val caseId: Int,
    private val owner: MainViewModel
) {
    suspend fun invokeCollectUpdates(scope: kotlinx.coroutines.CoroutineScope) {
        // collectLatest cancels the handling of an earlier event when a newer event arrives.
        app.update.UpdateEvents.updateEventsShared.collectLatest { event ->
            UpdateCheckLambda(
                0, owner
            ).invokeUpdateEvents(event)
        }
    }

    suspend fun invokeLoadNews(scope: kotlinx.coroutines.CoroutineScope) {
        owner.application.settingsStore.loadSavedNewsIds()
    }

    suspend fun invokeLoadNewsTen(scope: kotlinx.coroutines.CoroutineScope) {
        owner.application.settingsStore.markNewsViewed()
    }

    suspend fun invokeLoadNewsEleven(scope: kotlinx.coroutines.CoroutineScope) {
        owner.application.settingsStore.markNewsDismissed()
    }

    suspend fun invokeNewsCycle(scope: kotlinx.coroutines.CoroutineScope) {
        owner.application.settingsStore.syncDecks()
    }

    suspend fun invokeAuthSync(scope: kotlinx.coroutines.CoroutineScope) {
        val app = owner.application
        app.settingsStore.syncSubscription()
        app.settingsStore.setNotificationsEnabled(null)
    }

    suspend fun invokeRescheduleAlarms(scope: kotlinx.coroutines.CoroutineScope) {
        // Expiry is measured against the clock at the moment of the call.
        owner.removeExpiredAlarms(java.time.Instant.now())
    }
}
