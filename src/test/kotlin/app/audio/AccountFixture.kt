/*
 * Builds a per-test account stack: a local server started on a free port, an API client aimed at
 * it through a system property, and an auth repository over an in-memory store. The server reads
 * its time from the shared `clock`, so tests move time forward with `clock.addAndGet`. Every line
 * the server prints is kept in `printed`, and sign-in codes are read from there. The constructor
 * must finish before any call, and `close` must run after each test so the next fixture starts
 * with the property unset.
 */
package app.audio

import android.app.Application
import app.access.IdentityProvider
import config.AppConfig
import device.DeviceInfo
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.serialization.json.Json
import network.BillingApi
import network.SubscriptionResult
import network.TokenPairDto
import network.UrlNormalizer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import standin.server.MilevikServer
import standin.server.PaymentGateway
import standin.server.UnpaidGateway
import start.signingCertificate
import work.AppServer

/** The settings store's account part, kept in memory for the tests. */
class InMemoryAccountStore : AccountStore {
    /**
     * Null until the first `getOrCreateSessionId` call. After that call, the fixed test id is
     * kept, so later calls return the same value.
     */
    var installationId: String? = null
    var userId: String? = null
    /**
     * Written by `saveReadTimestamps` and returned as is by `loadRemoteConfig`, so a test sees the
     * last subscription saved, or null after `clearCachedSubscription`.
     */
    var cached: SubscriptionResult? = null

    override suspend fun getOrCreateSessionId(): String = installationId ?: "inst-test-0001".also { installationId = it }
    override suspend fun saveUserId(id: String) { userId = id }
    override suspend fun saveReadTimestamps(subscription: SubscriptionResult) { cached = subscription }
    override suspend fun loadRemoteConfig(): SubscriptionResult? = cached
    override suspend fun clearCachedSubscription() { cached = null }
}

/**
 * The server stand-in on 127.0.0.1 and the app's API client pointed at it through the base URL setting, built
 * the way MilevikApplication builds it, with the account repository over it.
 */
class AccountFixture(gateway: PaymentGateway = UnpaidGateway) {
    val printed = CopyOnWriteArrayList<String>()
    /**
     * Starts at the real time. Tests then advance it by hand, for example by 3,600,000 ms, so that
     * tokens issued earlier expire on the server's own clock.
     */
    val clock = AtomicLong(System.currentTimeMillis())
    /**
     * Port 0 lets the system pick any free port, so fixtures never collide on a fixed one. Each
     * printed line is both stored and echoed to stdout.
     */
    val server = MilevikServer(gateway, { clock.get() }, { printed += it; println(it) }).start(0)
    val app: Application = RuntimeEnvironment.getApplication()
    val store = InMemoryAccountStore()
    /**
     * Counts every call of the repository's `sessionExpired` callback, so tests can check exactly
     * when a session was ended.
     */
    val expiredCalls = AtomicInteger()
    internal val identity: IdentityProvider
    val api: BillingApi
    val auth: AuthRepository

    init {
        // Called with the application before the identity provider is built on it.
        signingCertificate(app)
        identity = IdentityProvider(app, store)

        // Must be set before `apiUrlOverride` is read on the next line. Otherwise the default host
        // would be used instead of the local server.
        System.setProperty(AppConfig.API_URL_PROPERTY, server.baseUrl())
        val baseUrl = UrlNormalizer.resolve("https://api.alarm-app.example/", AppConfig.apiUrlOverride(), true)
        // With `retryOnConnectionFailure(false)`, OkHttp does not silently repeat a request after
        // a connection failure, so each call reaches the server at most once.
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .build()
        // `ignoreUnknownKeys` stops extra fields in server responses from failing decoding into
        // the DTOs.
        val json = Json { ignoreUnknownKeys = true }
        api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(BillingApi::class.java)
        auth = AuthRepository(
            api = api,
            settings = store,
            device = DeviceInfo(app),
            sessionExpired = { expiredCalls.incrementAndGet() },
            crashEnricher = identity::authProof,
        )
    }

    /** The last sign-in code the server printed for [email]. */
    fun printedCode(email: String) = AppServer.code(email, printed)

    /** Signs in (registering a new user) with all four consents. */
    suspend fun signIn(email: String): TokenPairDto {
        // The four `true` flags give every consent. The code comes from what the server printed
        // during `signIn`, so `register` must follow it directly.
        auth.signIn(email, true, true, true, true)
        return auth.register(email, printedCode(email), true, true, true, true)
    }

    /**
     * Clearing the property matters because it is process-wide, and a later fixture would
     * otherwise resolve to this stopped server's URL.
     */
    fun close() {
        server.stop()
        System.clearProperty(AppConfig.API_URL_PROPERTY)
    }
}
