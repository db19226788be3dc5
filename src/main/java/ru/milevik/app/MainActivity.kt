/*
 * Hosts the Compose UI around one shared MainViewModel and hands mailing delivery ids carried by
 * launch intents to that view model. Both onCreate and onNewIntent pass their intent through
 * handleMailingIntent. Each onStart reloads preferences, refreshes the alarm stage, and queues an
 * analytics flush, an immediate mailing sync and a subscription sync. It also checks for updates,
 * but only when background work is allowed.
 */
package ru.milevik.app

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import kotlinx.coroutines.launch
import app.navigation.MainViewModel
import ru.milevik.app.notifications.MailingSyncWorker
import subscription.enqueueSubscriptionSync
import tracking.enqueueAnalyticsFlush

class MainActivity : ComponentActivity() {
    private val _inner: MainViewModel by viewModels()

    /**
     * A missing intent, or a missing or blank id, leaves the pending id unchanged. A usable id is
     * stored, and the extra is removed so this intent is not read for it again.
     */
    private fun handleMailingIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        val deliveryId = intent.getStringExtra("milevik_mailing_delivery_id")
        if (deliveryId != null && !deliveryId.isBlank()) {
            _inner.pendingMailingDeliveryId.value = deliveryId.takeIf { it.isNotBlank() }
            intent.removeExtra("milevik_mailing_delivery_id")
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        handleMailingIntent(getIntent())
        setContent {
            MilevikTheme { MainScreen(_inner) }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent() calls return this newer intent rather than the one
        // that first launched the activity.
        setIntent(intent)
        handleMailingIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        val viewModel = _inner
        viewModel.loadPreferences()
        // Runs on the view model's scope, so onStart returns without waiting for the refresh.
        viewModel.viewModelScope.launch { viewModel.refreshAlarmStage() }
        val app = viewModel.application
        enqueueAnalyticsFlush(app)
        val requestPollIfDue = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val runRequest = OneTimeWorkRequestBuilder<MailingSyncWorker>()
            .setConstraints(requestPollIfDue)
            .build()
        // REPLACE means each start cancels a still-pending immediate sync and queues a fresh one.
        // At most one waits at a time, and it runs only once a network is connected.
        WorkManager.getInstance(app).enqueueUniqueWork(
            "milevik-mailings-immediate",
            ExistingWorkPolicy.REPLACE,
            runRequest
        )
        enqueueSubscriptionSync(app)
        // Only an exact true passes, so a null value skips the update check the same as false.
        if (viewModel.isBackgroundAllowed.value != true) {
            return
        }
        viewModel.viewModelScope.launch { viewModel.checkForUpdates() }
    }
}
