package ru.milevik.app.access

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/**
 * The periodic subscription sync that MilevikApplication enqueues ("milevik-subscription-sync-periodic").
 * Its body is SubscriptionSyncBody, moved from app/camera/SuspendTask.kt kind 25: check the session,
 * then sync the subscription, which caches the server's answer in the settings store.
 */
class SubscriptionSyncWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result = SubscriptionSyncBody(this).invoke() as Result
}
