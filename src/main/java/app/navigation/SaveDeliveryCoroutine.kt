package app.navigation

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.news2.CaptureSequencer
import app.news2.DeliveryCleanupSuspend
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Saves a mailing delivery the user acted on (DispatchFunction kind 1, kind 0 here): the server hears
 * it converted (its inbox drops it; a failed report is not retried) and the mailing leaves the ones
 * kept in the app's store (DeliveryCleanupSuspend variant 1).
 */
class SaveDeliveryCoroutine(
    private val viewModel: MainViewModel,
    private val deliveryId: String,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val app = viewModel.application
        runCatching { app.mailingRepository.markConverted(deliveryId) }
        @Suppress("UNCHECKED_CAST")
        CaptureSequencer.store(app).edit(
            DeliveryCleanupSuspend(app.settingsStore, deliveryId, null, 1) as suspend (MutablePreferences) -> Unit,
        )
    }
}
