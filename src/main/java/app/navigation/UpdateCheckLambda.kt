/*
 * Runs the start-up and update-event steps for a MainViewModel. invoke dispatches on caseId and
 * ignores any other id. invokeUpdateEvents writes the install status to owner's
 * updateInstallStateFlow and can start an install. Many api and auth calls are wrapped in
 * runCatching, so one failure does not stop the steps after it.
 */
package app.navigation

import services.startAppServices
import startup.scheduleStartupWork

class UpdateCheckLambda(
    private val caseId: Int,
    private val owner: MainViewModel
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The start-up jobs as StartupCoroutine kind 0 launches them (its StartupTask): 1 the config fetch, 2 the access check. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (caseId) {
            1 -> invokeFetchConfig(scope)
            2 -> invokeCheckAccess(scope)
        }
    }

    suspend fun invokeUpdateEvents(event: Any?) {
        when (event) {
            is app.update.ReadyState -> {
                owner.updateInstallStateFlow.value = "Обновление скачано и проверено"
                // Installs only when ready, pending and stored versionCodes agree. For example,
                // 42/42/42 installs, while a stored 41 leaves pendingVersionCode set.
                if (owner.pendingVersionCode == event.versionCode) {
                    val update = owner.application.settingsStore.loadNewsItem()
                    if (update != null && update.versionCode == event.versionCode) {
                        // Clearing the pending version first means a repeated ready event does not
                        // install the update again.
                        owner.pendingVersionCode = null
                        owner.installUpdate(update)
                    }
                }
            }

            is app.update.FailedState -> {
                owner.updateInstallStateFlow.value = event.message
            }

            else -> {}
        }
    }

    suspend fun invokeFetchConfig(scope: kotlinx.coroutines.CoroutineScope) {
        // If the request fails, feedbackFlow keeps its previous value.
        runCatching { owner.application.api.getPublicConfig() }
            .onSuccess { config -> owner.feedbackFlow.value = config.serviceLifecycle }
    }

    suspend fun invokeCheckAccess(scope: kotlinx.coroutines.CoroutineScope) {
        // A session check that throws counts as no session.
        val hasSession = runCatching { owner.application.authRepository.checkSession() }.getOrDefault(false)
        if (!hasSession) {
            val repository = owner.application.authRepository
            // Without any stored credentials there is nothing to refresh
            if (repository.accessToken == null && repository.tokenStore.storedToken() == null) {
                // With no token in memory or in storage, the steps below are skipped.
                owner.isBackgroundAllowed.value = false
                return
            }
        }
        runCatching { owner.application.authRepository.getSubscription() }
        runCatching { owner.refreshAccessState() }
        // These steps still run if the subscription fetch or the refresh failed.
        scheduleStartupWork(owner.application)
        startAppServices(owner.application)
    }

    suspend fun invokeSyncSubscription(scope: kotlinx.coroutines.CoroutineScope) {
        runCatching { owner.application.authRepository.getSubscription() }
        // Here a refresh failure propagates to the caller.
        owner.refreshAccessState()
    }

    suspend fun invokeTrackAction(action: String): Result<Any?> {
        return owner.trackAction(
            action,
            owner.actionContext,
            owner.actionOptions,
            owner.actionMeta,
            owner.actionExtras
        )
    }
}
