package app.audio

import app.network.ApiHttpException
import app.network.apiCall
import device.DeviceInfo
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import network.BillingApi
import network.ConsentPatchBody
import network.PriceConfirmationBody
import network.RefreshBody
import network.RequestCodeBody
import network.RequestCodeResult
import network.SubscriptionResult
import network.TokenPairDto
import network.UserResult
import network.VerifyCodeBody
import retrofit2.HttpException

/**
 * The account: sign-in by e-mail code, the session tokens, the profile and its consents, and the subscription
 * calls made under the session.
 */
class AuthRepository(
    val api: BillingApi,
    val settings: AccountStore,
    val device: DeviceInfo,
    private val sessionExpired: suspend () -> Unit,
    private val crashEnricher: suspend () -> AuthDeviceProof,
) {
    /** Keeps the refresh token across restarts, and the access token in memory. */
    val tokenStore = app.storage.UserStorage(device.context)

    /** The access token of the session, kept in memory only; null until signed in or refreshed. */
    var accessToken: String?
        get() = tokenStore.cachedSession
        private set(value) { tokenStore.cachedSession = value }

    @Volatile
    private var accessExpiresAt = 0L

    private val refreshLock = Mutex()

    private val subscriptionState = MutableStateFlow<SubscriptionResult?>(null)

    /** The last subscription answer of the server. */
    val subscription: StateFlow<SubscriptionResult?> = subscriptionState.asStateFlow()

    /** The subscription answer cached in the settings store, read when offline. */
    val subscriptionCache = SubscriptionCache(settings)

    class SubscriptionCache(private val settings: AccountStore) {
        suspend fun read(): SubscriptionResult? = settings.loadRemoteConfig()
    }

    /**
     * Asks the server to send a sign-in code to [email]; the four consents are those the code request carries
     * (offer, privacy, marketing e-mails, news and product analytics).
     */
    suspend fun signIn(
        email: String,
        offerAccepted: Boolean,
        privacyAccepted: Boolean,
        marketingAccepted: Boolean,
        newsAccepted: Boolean,
    ): RequestCodeResult {
        val proof = runCatching { crashEnricher() }.getOrNull()
        return apiCall {
            api.requestCode(
                RequestCodeBody(
                    email = email.trim(),
                    installationId = settings.getOrCreateSessionId(),
                    androidId = proof?.androidId,
                    signingCertificateSha256 = proof?.signingCertificateSha256,
                    termsAccepted = offerAccepted,
                    privacyAcknowledged = privacyAccepted,
                    marketingEmailConsent = marketingAccepted,
                    productAnalyticsConsent = newsAccepted,
                ),
            )
        }
    }

    /**
     * Verifies the [code] sent to [email]; a new user is registered with the four consents. The session tokens
     * are stored.
     */
    suspend fun register(
        email: String,
        code: String,
        offerAccepted: Boolean,
        privacyAccepted: Boolean,
        marketingAccepted: Boolean,
        newsAccepted: Boolean,
    ): TokenPairDto {
        val proof = runCatching { crashEnricher() }.getOrNull()
        val tokens = apiCall {
            api.verifyCode(
                VerifyCodeBody(
                    email = email.trim(),
                    code = code.trim(),
                    installationId = settings.getOrCreateSessionId(),
                    androidId = proof?.androidId,
                    signingCertificateSha256 = proof?.signingCertificateSha256,
                    termsAccepted = offerAccepted,
                    privacyAcknowledged = privacyAccepted,
                    marketingEmailConsent = marketingAccepted,
                    productAnalyticsConsent = newsAccepted,
                ),
            )
        }
        applyTokenChange(tokens)
        settings.saveUserId(tokens.userId)
        // A new user is registered with the analytics consent of the e-mail step.
        if (tokens.isNewUser) settings.setNotificationsEnabled(newsAccepted)
        return tokens
    }

    /** Stores a new token pair, or forgets the session when [tokens] is null. */
    suspend fun applyTokenChange(tokens: TokenPairDto?) {
        if (tokens == null) {
            accessToken = null
            accessExpiresAt = 0L
            tokenStore.clear()
        } else {
            accessToken = tokens.accessToken
            accessExpiresAt = System.currentTimeMillis() + tokens.expiresIn * 1000L
            tokenStore.save(tokens.userId, tokens.refreshToken)
        }
    }

    /** Gets a new token pair with the stored refresh token; null when there is none. */
    suspend fun refreshToken(): TokenPairDto? = refreshLock.withLock { refreshLocked() }

    private suspend fun refreshLocked(): TokenPairDto? {
        val stored = tokenStore.storedToken() ?: return null
        val tokens = try {
            api.refreshAuth(RefreshBody(stored))
        } catch (e: HttpException) {
            val error = ApiHttpException.from(e)
            // A refused refresh token ends the session.
            if (e.code() == 400 || e.code() == 401 || e.code() == 403) expireSession()
            throw error
        }
        applyTokenChange(tokens)
        return tokens
    }

    /**
     * A valid access token: the one held unless it expired or is [failed], else a refreshed one. Concurrent
     * callers refresh once.
     */
    private suspend fun validToken(failed: String?): String =
        refreshLock.withLock {
            val held = accessToken
            if (held != null && held != failed && System.currentTimeMillis() < accessExpiresAt) {
                held
            } else {
                refreshLocked()?.accessToken ?: throw ApiHttpException(401, "unauthorized", "Войди в аккаунт")
            }
        }

    private suspend fun expireSession() {
        applyTokenChange(null)
        subscriptionState.value = null
        settings.clearCachedSubscription()
        sessionExpired()
    }

    /**
     * Runs [block] with the session's Authorization header; a 401 answer refreshes the tokens once and runs it
     * again. Server errors become [ApiHttpException].
     */
    suspend fun <T> executeWithAuth(block: suspend (String) -> T): T {
        val token = validToken(null)
        try {
            return block("Bearer $token")
        } catch (e: HttpException) {
            if (e.code() != 401) throw ApiHttpException.from(e)
        }
        val refreshed = validToken(token)
        try {
            return block("Bearer $refreshed")
        } catch (e: HttpException) {
            if (e.code() == 401) expireSession()
            throw ApiHttpException.from(e)
        }
    }

    /** True when the server accepts the session (refreshing it if needed); false when there is none. */
    suspend fun checkSession(): Boolean {
        if (accessToken == null && tokenStore.storedToken() == null) return false
        return try {
            executeWithAuth { api.getProfile(it) }
            true
        } catch (e: ApiHttpException) {
            if (e.code == 401) false else throw e
        }
    }

    /** Runs [block] only under a valid session (refreshed if needed); without one it throws like [executeWithAuth]. */
    suspend fun <T> withSession(block: suspend () -> T): T = executeWithAuth { block() }

    /** Forgets the session on this device. */
    suspend fun signOut() {
        expireSession()
    }

    /** Deletes the account on the server and forgets the session. */
    suspend fun deleteAccount() {
        executeWithAuth { api.deleteProfile(it) }
        expireSession()
    }

    suspend fun getProfile(): UserResult = executeWithAuth { api.getProfile(it) }

    /** Changes the consents given (null leaves one as it is). */
    suspend fun updateSettings(
        marketingEmailConsent: Boolean?,
        marketingPushConsent: Boolean?,
        productAnalyticsConsent: Boolean?,
    ): UserResult {
        val body = ConsentPatchBody(
            marketingEmailConsent,
            marketingPushConsent,
            productAnalyticsConsent,
            productAnalyticsConsent?.let { ANALYTICS_CONSENT_VERSION },
        )
        val user = executeWithAuth { api.updateConsents(it, body) }
        // The device keeps the analytics consent the server now holds (withdrawn: the queued routine events go).
        if (productAnalyticsConsent != null) settings.setNotificationsEnabled(user.productAnalyticsConsent)
        return user
    }

    suspend fun getSubscription(): SubscriptionResult = cache(executeWithAuth { api.getSubscription(it) })

    suspend fun cancelSubscription2(): SubscriptionResult = cache(executeWithAuth { api.cancelSubscription(it) })

    suspend fun restoreSubscription2(): SubscriptionResult = cache(executeWithAuth { api.restoreSubscription(it) })

    suspend fun syncSubscription2(): SubscriptionResult = cache(executeWithAuth { api.syncSubscription(it) })

    /** Confirms a changed price of [tariffId] with the offer and the recurring payment consent. */
    suspend fun subscribe(tariffId: String, offerAccepted: Boolean, recurringConsentAccepted: Boolean): SubscriptionResult {
        val body = PriceConfirmationBody(tariffId, offerAccepted, recurringConsentAccepted)
        return cache(executeWithAuth { api.confirmPrice(it, body) })
    }

    /** True while the subscription gives access; offline the cached answer decides. */
    suspend fun hasAccess(): Boolean {
        val state = try {
            getSubscription()
        } catch (e: IOException) {
            subscriptionCache.read()
        }
        return state?.isActive == true
    }

    private suspend fun cache(result: SubscriptionResult): SubscriptionResult {
        subscriptionState.value = result
        settings.saveReadTimestamps(result)
        return result
    }

    companion object {
        /** The version of the product analytics consent text that the app shows. */
        const val ANALYTICS_CONSENT_VERSION = "2026-07-27"
    }
}
