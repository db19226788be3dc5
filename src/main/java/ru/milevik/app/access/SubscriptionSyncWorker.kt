package ru.milevik.app.access

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/**
 * The periodic subscription sync that MilevikApplication enqueues ("milevik-subscription-sync-periodic").
 * Its body is app/camera/SuspendTask.kt kind 25 (issue 5: refresh the subscription, then sync
 * purchases); until that is joined, each run finishes with success.
 */
class SubscriptionSyncWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result = Result.success()
}
