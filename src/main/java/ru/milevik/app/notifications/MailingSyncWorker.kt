package ru.milevik.app.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.network.ApiHttpException
import app.news2.CaptureSequencer
import app.news2.DeliveryCleanupSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.MailingMessageDto
import ru.milevik.app.MainActivity
import ru.milevik.app.MilevikApplication
import ru.milevik.app.R

class MailingSyncWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    /**
     * Fetches the inbox and posts a notification for each mailing not delivered before; without a session there
     * is nothing to fetch (success), a network failure retries.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val app = applicationContext as MilevikApplication
        val inbox = try {
            app.mailingRepository.fetchInbox()
        } catch (e: ApiHttpException) {
            return@withContext if (e.code == 401) Result.success() else Result.retry()
        } catch (e: java.io.IOException) {
            return@withContext Result.retry()
        }
        app.mailingRepository.save(inbox)
        val fresh = app.settingsStore.filterSeenIds(ArrayList(inbox.map { it.deliveryId }))
        for (message in inbox.filter { it.deliveryId in fresh }) {
            notify(app, message)
            // The id is remembered (the last 100) before the server hears of it, so a failed mark never posts twice.
            @Suppress("UNCHECKED_CAST")
            CaptureSequencer.store(app).edit(
                DeliveryCleanupSuspend(app.settingsStore, message.deliveryId, null, 0) as suspend (MutablePreferences) -> Unit,
            )
            runCatching { app.mailingRepository.markDelivered(message.deliveryId) }
        }
        Result.success()
    }

    /** Posts [message]; tapping it opens the mailing in MainActivity. */
    private fun notify(context: Context, message: MailingMessageDto) {
        val intent = Intent(context, MainActivity::class.java)
            .putExtra(EXTRA_DELIVERY_ID, message.deliveryId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val tap = PendingIntent.getActivity(
            context,
            message.deliveryId.hashCode(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        // Mailings are news and offers: the marketing channel (service messages are the app's own updates).
        val notification = NotificationCompat.Builder(context, "milevik_marketing")
            .setSmallIcon(R.drawable.ic_stat_milevik)
            .setContentTitle(message.notificationTitle)
            .setContentText(message.notificationBody)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message.notificationBody))
            .setContentIntent(tap)
            .setAutoCancel(true)
            .build()
        context.getSystemService(NotificationManager::class.java)!!
            .notify(message.deliveryId, NOTIFICATION_ID, notification)
    }

    companion object {
        /** The extra MainActivity.handleMailingIntent reads. */
        const val EXTRA_DELIVERY_ID = "milevik_mailing_delivery_id"
        const val NOTIFICATION_ID = 42001
    }
}
