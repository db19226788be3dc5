package billing

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.access.IdentityProvider
import app.access.collectDeviceProofAndChallenge
import app.access.launchPaymentRequest
import app.access.readAttestationChallenge
import app.access.readDeviceSession
import app.access.signDeviceChallenge
import app.audio.AccountStore
import app.audio.AuthRepository
import app.network.ApiHttpException
import app.network.apiCall
import app.runtime.AttestationStorage
import data.AnalyticsRepository
import data.CrashLogStore
import debug.DebugSubscriptionSimulator
import device.DeviceInfo
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import network.AccessAuthorizeBody
import network.AccessAuthorizeResult
import network.BillingApi
import network.ConfigResult
import network.DeviceAttestationVerifyBody
import network.DeviceResult
import network.PaymentActionResult
import network.ReleaseInfoDto
import network.ServiceLifecycleDto
import network.SubscriptionResult
import network.TrialEligibilityResult

/**
 * The subscription and the device: the public config (tariffs, prices, legal links, shutdown notice), device
 * registration and attestation, trial eligibility, payments, the access check of premium features, release info,
 * and the subscription state the screens watch.
 */
class BillingRepository internal constructor(
    val context: Context,
    val api: BillingApi,
    val authRepository: AuthRepository,
    val settings: AccountStore,
    internal val device: IdentityProvider,
    val crashLogStore: CrashLogStore,
    val analyticsRepository: AnalyticsRepository,
    val debugSubscriptionSimulator: DebugSubscriptionSimulator,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val deviceLock = Mutex()
    private var registeredDevice: DeviceResult? = null
    private val attestationStorage = AttestationStorage(context)
    private val configState = MutableStateFlow<ConfigResult?>(null)

    /** The last public config read. */
    val config: StateFlow<ConfigResult?> = configState.asStateFlow()

    /** The subscription as the server last answered it. */
    val subscriptionStatus: StateFlow<SubscriptionResult?> = authRepository.subscription

    /** True while a payment is being processed. */
    val payment: StateFlow<Boolean> = authRepository.subscription
        .map { it?.paymentProcessing == true }
        .stateIn(scope, SharingStarted.Eagerly, false)

    /** True while the subscription renews itself. */
    val autoRenew: StateFlow<Boolean> = authRepository.subscription
        .map { it?.autoRenew == true }
        .stateIn(scope, SharingStarted.Eagerly, false)

    /** True while a changed price waits for the user's consent. */
    val consent: StateFlow<Boolean> = authRepository.subscription
        .map { it?.priceConfirmationRequired == true }
        .stateIn(scope, SharingStarted.Eagerly, false)

    /** The tariff offered first: the first tariff of the public config. */
    val defaultTariff: StateFlow<String?> = configState
        .map { it?.tariffs?.firstOrNull() }
        .stateIn(scope, SharingStarted.Eagerly, null)

    /** Reads the public config; no session needed. */
    suspend fun loadTariffs(): ConfigResult = apiCall { api.getPublicConfig() }.also { configState.value = it }

    /** The service shutdown notice of the public config. */
    suspend fun serviceLifecycle(): ServiceLifecycleDto = loadTariffs().serviceLifecycle

    /** The latest release, or null when none is published. */
    suspend fun latestRelease(): ReleaseInfoDto? =
        try {
            apiCall { api.getLatestRelease() }
        } catch (e: ApiHttpException) {
            if (e.code == 404) null else throw e
        }

    /** Registers this device under the session once per process and returns its server record. */
    suspend fun registerDevice(): DeviceResult =
        deviceLock.withLock {
            registeredDevice ?: run {
                val body = DeviceInfo(context).deviceBody(device.buildIdentity())
                authRepository.executeWithAuth { api.registerDevice(it, body) }.also { registeredDevice = it }
            }
        }

    suspend fun trialEligibility(): TrialEligibilityResult {
        val identity = registerDevice()
        return authRepository.executeWithAuth { readDeviceSession(it, api, identity) }
    }

    /**
     * Proves this device to the server with a key attestation over its challenge; true when the server verified
     * it or asked for no proof.
     */
    suspend fun attestDevice(): Boolean {
        val identity = registerDevice()
        val challenge = authRepository.executeWithAuth { readAttestationChallenge(it, api, identity) }
        if (!challenge.required) return true
        val challengeId = challenge.challengeId ?: error("Нет запроса проверки устройства")
        val nonce = challenge.challenge ?: error("Нет запроса проверки устройства")
        val chain = collectDeviceProofAndChallenge(attestationStorage, nonce)
        val signature = signDeviceChallenge(attestationStorage, nonce)
        val body = DeviceAttestationVerifyBody(challengeId, chain, signature)
        return authRepository.executeWithAuth { api.verifyDeviceAttestation(it, identity.id, body) }.verified
    }

    /**
     * Starts paying for [tariffId]. The trial tariff needs an eligible, attested device and saves a payment
     * method; other tariffs start the subscription. The payment page opens in the browser. Returns true when the
     * subscription is active once the server has been asked again.
     */
    suspend fun startPayment(
        tariffId: String,
        offerAccepted: Boolean,
        recurringConsentAccepted: Boolean,
        autoRenew: Boolean,
        correlationId: String,
    ): Boolean {
        val identity = registerDevice()
        val trial = tariffId == TRIAL_TARIFF
        if (trial) {
            val eligibility = trialEligibility()
            if (!eligibility.eligible) throw IllegalStateException("Пробный период уже использован")
            if (!attestDevice()) throw IllegalStateException("Не удалось проверить устройство")
        }
        val idempotencyKey = UUID.randomUUID().toString()
        val result: PaymentActionResult = try {
            authRepository.executeWithAuth {
                launchPaymentRequest(
                    it,
                    trial,
                    api,
                    idempotencyKey,
                    correlationId,
                    identity,
                    tariffId,
                    offerAccepted,
                    recurringConsentAccepted,
                    autoRenew,
                )
            }
        } catch (e: Exception) {
            crashLogStore.append("payment", e)
            throw e
        }
        result.confirmationUrl?.let { url ->
            runCatching {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
        return authRepository.syncSubscription2().isActive
    }

    /** Asks the server whether this device may run the premium action of [requestId]. */
    suspend fun authorizeSession(requestId: String): AccessAuthorizeResult = authorizeAccess(ACTION_TEST, requestId)

    suspend fun authorizeAccess(action: String, requestId: String): AccessAuthorizeResult {
        val identity = registerDevice()
        val body = AccessAuthorizeBody(identity.id, action, requestId)
        return authRepository.executeWithAuth { api.authorizeAccess(it, body) }
    }

    /** Tells the server the app was opened on this device. */
    suspend fun reportAppOpen() {
        val identity = registerDevice()
        authRepository.executeWithAuth { api.trackActivityOpen(it, identity.id) }
    }

    companion object {
        const val TRIAL_TARIFF = "trial"
        const val ACTION_TEST = "test"
    }
}
