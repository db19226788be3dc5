package tracking

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import ru.milevik.app.analytics.AnalyticsFlushWorker

/**
 * One immediate flush of the queued analytics events when the app comes to the foreground
 * (MainActivity.onStart), beside the periodic flush: connected network, at most one queued.
 */
fun enqueueAnalyticsFlush(context: Context) {
    val request = OneTimeWorkRequestBuilder<AnalyticsFlushWorker>()
        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
        .build()
    WorkManager.getInstance(context)
        .enqueueUniqueWork("milevik-analytics-flush-immediate", ExistingWorkPolicy.REPLACE, request)
}
