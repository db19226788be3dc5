package subscription

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import ru.milevik.app.access.SubscriptionSyncWorker

/**
 * One immediate subscription sync when the app comes to the foreground (MainActivity.onStart),
 * beside the periodic one MilevikApplication keeps: connected network, at most one queued.
 */
fun enqueueSubscriptionSync(context: Context) {
    val request = OneTimeWorkRequestBuilder<SubscriptionSyncWorker>()
        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
        .build()
    WorkManager.getInstance(context)
        .enqueueUniqueWork("milevik-subscription-sync-immediate", ExistingWorkPolicy.REPLACE, request)
}
