package app.updates

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import ru.milevik.app.feature.update.AppUpdateWorker

/** Starts the app self-update; its progress is published by app.update.UpdateEvents. */
object AppUpdateCenter {
    /**
     * Queues AppUpdateWorker to fetch the latest release and download it again, as accepting the
     * update offer does: connected network, storage not low, one download under
     * "milevik-update-download" (one already queued or running is kept).
     */
    fun refresh(context: Context) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresStorageNotLow(true)
            .build()
        val request = OneTimeWorkRequest.Builder(AppUpdateWorker::class.java)
            .setConstraints(constraints)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork("milevik-update-download", ExistingWorkPolicy.KEEP, request)
    }
}
