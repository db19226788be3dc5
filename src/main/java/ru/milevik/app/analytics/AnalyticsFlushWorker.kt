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
     * Runs the flush body (AnalyticsFlushBody, the former kind 3 of StateMachineCoroutine) off the main thread.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        AnalyticsFlushBody(this@AnalyticsFlushWorker).invoke() as Result
    }
}
