package ru.milevik.app.access

import androidx.work.ListenableWorker
import ru.milevik.app.MilevikApplication

/**
 * The body of [SubscriptionSyncWorker.doWork]: kind 25 of app/camera/SuspendTask.kt, moved here, its
 * names joined to the app's account repository. [receiver] is the worker.
 */
class SubscriptionSyncBody(private val receiver: Any?) {

    suspend fun invoke(): Any? {
        run {
                val app = (receiver as SubscriptionSyncWorker).applicationContext as MilevikApplication
                // Both early exits count as success: no cached status and no account, or a refresh
                // that returns false. Any exception gives the qa.p_2() result instead.
                return runCatching {
                    val repository = app.authRepository
                    if (repository.subscription.value == null && repository.tokenStore.storedToken() == null) {
                        return@runCatching ListenableWorker.Result.success()
                    }
                    if (!app.authRepository.checkSession()) {
                        return@runCatching ListenableWorker.Result.success()
                    }
                    app.authRepository.syncSubscription2()
                    ListenableWorker.Result.success()
                }.getOrElse { qa.p_2() }
        }
    }
}
