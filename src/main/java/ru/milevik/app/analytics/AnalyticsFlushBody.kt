package ru.milevik.app.analytics

import androidx.work.ListenableWorker
import ru.milevik.app.MilevikApplication

/**
 * The body of [AnalyticsFlushWorker.doWork]: kind 3 of app/camera/coroutine/StateMachineCoroutine.kt, moved here
 * unchanged. [secondArg] is the worker.
 */
class AnalyticsFlushBody(val secondArg: Any?) {

    suspend fun invoke(): Any? {
        return run {
                val worker = secondArg as AnalyticsFlushWorker
                val application = worker.applicationContext as MilevikApplication
                // Any exception thrown in this block becomes failure. No pending events, or
                // analytics turned off, both count as success, and pending events are checked
                // first.
                runCatching {
                    if (application.analyticsRepository.pending().isEmpty()) {
                        return@runCatching ListenableWorker.Result.success()
                    }
                    if (!application.settingsStore.isNotificationsEnabled()) {
                        return@runCatching ListenableWorker.Result.success()
                    }
                    application.analyticsRepository.flush()
                    ListenableWorker.Result.success()
                }.getOrElse { ListenableWorker.Result.failure() }
        }
    }
}
