package data

import app.audio.AccountStore
import app.audio.AuthRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import network.BillingApi
import network.MailingMessageDto

/**
 * The mailings inbox: messages the server has for this user, and the delivered, opened and converted marks
 * the app reports for each.
 */
class MailingRepository(
    private val api: BillingApi,
    private val settings: AccountStore,
    private val authRepository: AuthRepository,
) {
    private val inboxState = MutableStateFlow<List<MailingMessageDto>>(emptyList())

    /** The messages last saved. */
    val inbox: StateFlow<List<MailingMessageDto>> = inboxState.asStateFlow()

    /** Fetches the server's inbox for this device. */
    suspend fun fetchInbox(): List<MailingMessageDto> {
        val deviceId = settings.getOrCreateSessionId()
        return authRepository.executeWithAuth { api.getInbox(it, deviceId) }.items
    }

    /** Keeps [mailings] as the inbox. */
    suspend fun save(mailings: List<MailingMessageDto>) {
        inboxState.value = mailings
    }

    suspend fun markDelivered(deliveryId: String) {
        val deviceId = settings.getOrCreateSessionId()
        authRepository.executeWithAuth { api.markMailingDelivered(it, deliveryId, deviceId) }
    }

    suspend fun markOpened(deliveryId: String) {
        val deviceId = settings.getOrCreateSessionId()
        authRepository.executeWithAuth { api.markMailingOpened(it, deliveryId, deviceId) }
    }

    suspend fun markConverted(deliveryId: String) {
        val deviceId = settings.getOrCreateSessionId()
        authRepository.executeWithAuth { api.markMailingConverted(it, deliveryId, deviceId) }
        inboxState.value = inboxState.value.filter { it.deliveryId != deliveryId }
    }
}
