package ru.milevik.app.analytics

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AnalyticsFlushWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    /**
     * Finishes at once with success, so WorkManager marks each run done and never retries it.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        Result.success()
    }
}
