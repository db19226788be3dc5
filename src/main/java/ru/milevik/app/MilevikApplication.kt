/*
 * Builds the process-wide objects once and keeps them as public fields for other components to
 * read. onCreate installs the crash handler, registers notification channels, then wires storage,
 * the Retrofit API and the repositories in dependency order. AuthRepository needs the API and
 * settings, and the analytics, mailing and billing repositories need AuthRepository. It then
 * queues three network-bound periodic jobs and starts rescheduling every alarm in the background.
 */
package ru.milevik.app

import app.camera.AlarmScheduler
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import billing.BillingRepository
import config.AppConfig
import app.crash.CrashReportHandler
import data.AnalyticsRepository
import data.CrashLogStore
import app.runtime.CueList
import data.MailingRepository
import debug.DebugSubscriptionSimulator
import device.DeviceInfo
import app.access.IdentityProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import network.BillingApi
import network.UrlNormalizer
import notifier.NextAlarmNotifier
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import app.audio.AudioRepository
import app.audio.AuthRepository
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import ru.milevik.app.access.SubscriptionSyncWorker
import ru.milevik.app.analytics.AnalyticsFlushWorker
import ru.milevik.app.notifications.MailingSyncWorker
import ru.milevik.core.data.db.MilevikDatabase
import settings.PreferenceStore
import java.net.URI
import java.util.Locale
import java.util.concurrent.TimeUnit

class MilevikApplication : Application() {
    /**
     * Each lateinit field here is assigned in onCreate. Reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var database: MilevikDatabase
    lateinit var scenarioRepository: AudioRepository
    lateinit var notificationRepository: CueList
    lateinit var authRepository: AuthRepository
    lateinit var analyticsRepository: AnalyticsRepository
    lateinit var mailingRepository: MailingRepository
    lateinit var billingRepository: BillingRepository
    lateinit var api: BillingApi
    lateinit var alarmScheduler: AlarmScheduler
    lateinit var nextAlarmNotifier: NextAlarmNotifier
    lateinit var settingsStore: PreferenceStore
    /** The signed-in user's session on this device (NavigationActions' sign-out clears it). */
    val userStorage get() = authRepository.tokenStore
    /** The settings store as the account's keeper (NavigationActions' sign-out forgets the account). */
    val accountStore get() = settingsStore
    // The own sounds (imported melodies, voice messages) the alarm editor and the voice recording save to.
    val audioLibraryRepository by lazy { app.AudioImporter(this) }
    /**
     * The private setter leaves onCreate as the only writer. The same instance is also handed to
     * BillingRepository.
     */
    lateinit var debugSubscriptionSimulator: DebugSubscriptionSimulator
        private set

    override fun onCreate() {
        super.onCreate()
        // The previous handler is captured before being replaced and is passed into
        // CrashReportHandler. Installing it first means failures later in onCreate already reach
        // it.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashReportHandler(defaultHandler, this))
        val manager = getSystemService(NotificationManager::class.java)!!
        // This runs on every start. For a channel id that already exists, Android updates only its
        // name and description; importance, sound and vibration keep their first-created values.
        manager.createNotificationChannels(
            listOf(
                NotificationChannel(
                    "milevik_alarm_ringing_v2",
                    "Milevik — активный будильник",
                    NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    description = "Полноэкранный сигнал поверх блокировки в момент срабатывания будильника"
                    // With a null sound this channel itself stays silent, so any audible ringing
                    // must be played by other code.
                    setSound(null, null)
                    enableVibration(true)
                    // Public visibility shows the full notification content on the lock screen.
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                },
                NotificationChannel(
                    "milevik_alarm_scenarios",
                    "Milevik — будильники и сценарии",
                    NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    description = "Срабатывания будильников, активные сценарии и ближайший сигнал"
                    setSound(null, null)
                    enableVibration(true)
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                },
                NotificationChannel(
                    "milevik_service_messages",
                    "Milevik — важные сервисные сообщения",
                    NotificationManager.IMPORTANCE_HIGH
                ).apply {
                    description = "Обновления приложения, безопасность и важные изменения аккаунта"
                },
                NotificationChannel(
                    "milevik_marketing",
                    "Milevik — новости и предложения",
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                    description = "Новые функции, скидки и предложения Milevik"
                }
            )
        )
        // The database comes first because the audio repository and the cue list both take it.
        database = MilevikDatabase.get(this)
        scenarioRepository = AudioRepository(database)
        notificationRepository = CueList(this, database)
        settingsStore = PreferenceStore(this)
        debugSubscriptionSimulator = DebugSubscriptionSimulator(
            getSharedPreferences(
                "milevik_debug_subscription_simulation",
                Context.MODE_PRIVATE
            )
        )
        val deviceHelper = IdentityProvider(this, settingsStore)
        val baseUrl = UrlNormalizer.resolve("https://api.alarm-app.example/", AppConfig.apiUrlOverride(), true)
            .trim()
            .let { if (!it.endsWith('/')) "$it/" else it }
        // Cleartext HTTP is accepted only for local development hosts.
        val isAllowedUrl = runCatching {
            val uri = URI(baseUrl)
            when (uri.scheme?.lowercase(Locale.ROOT)) {
                "https" -> true
                "http" -> setOf("127.0.0.1", "localhost", "10.0.2.2").contains(uri.host)
                else -> false
            }
        }.getOrDefault(false)
        // require throws IllegalArgumentException here, so application startup fails instead of
        // building a client for a rejected URL.
        require(isAllowedUrl) {
            "API URL must use HTTPS. Cleartext HTTP is allowed only for local Android development."
        }
        // Turning off retryOnConnectionFailure means a failed connection is reported to the caller
        // rather than retried silently by OkHttp.
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .build()
        // ignoreUnknownKeys lets responses carry fields the models lack without failing
        // deserialization.
        val json = Json { ignoreUnknownKeys = true }
        api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(BillingApi::class.java)
        // Calling the sessionExpired lambda clears the stored session in settingsStore.
        // crashEnricher is bound to the identity provider's authProof.
        authRepository = AuthRepository(
            api = api,
            settings = settingsStore,
            device = DeviceInfo(this),
            sessionExpired = { settingsStore.clearSession() },
            crashEnricher = deviceHelper::authProof
        )
        // The analytics, mailing and billing repositories all share the same api, settingsStore
        // and authRepository instances.
        analyticsRepository = AnalyticsRepository(
            api,
            settingsStore,
            authRepository
        )
        mailingRepository = MailingRepository(
            api,
            settingsStore,
            authRepository
        )
        billingRepository = BillingRepository(
            context = this,
            api = api,
            authRepository = authRepository,
            settings = settingsStore,
            device = deviceHelper,
            crashLogStore = CrashLogStore(this),
            analyticsRepository = analyticsRepository,
            debugSubscriptionSimulator = debugSubscriptionSimulator
        )
        // The receiver is named by a string, so renaming or moving that class requires updating
        // this value.
        alarmScheduler = AlarmScheduler(
            context = this,
            scheduleComputer = scenarioRepository,
            receiverClassName = "ru.milevik.app.alarm.AlarmReceiver"
        )
        nextAlarmNotifier = NextAlarmNotifier(this)
        val workManager = WorkManager.getInstance(this)
        // Work queued under these two names is cancelled on every start. Cancelling a name with no
        // work queued does nothing.
        workManager.cancelUniqueWork("milevik-update-periodic")
        workManager.cancelUniqueWork("milevik-update-immediate")
        val networkConstraint = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // KEEP leaves an existing job with this name untouched, so app restarts do not reset its
        // 15-minute schedule.
        workManager.enqueueUniquePeriodicWork(
            "milevik-mailings-periodic",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<MailingSyncWorker>(15, TimeUnit.MINUTES)
                .setConstraints(networkConstraint)
                .build()
        )
        val analyticsConstraint = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // Exponential backoff starting at 30 seconds doubles the wait on each retry: about 30 s,
        // then 60 s, then 120 s.
        workManager.enqueueUniquePeriodicWork(
            "milevik-analytics-flush-periodic",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<AnalyticsFlushWorker>(15, TimeUnit.MINUTES)
                .setConstraints(analyticsConstraint)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                .build()
        )
        val subscriptionConstraint = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        workManager.enqueueUniquePeriodicWork(
            "milevik-subscription-sync-periodic",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<SubscriptionSyncWorker>(15, TimeUnit.MINUTES)
                .setConstraints(subscriptionConstraint)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                .build()
        )
        // This scope has no owner and is never cancelled. rescheduleAll runs on the IO dispatcher,
        // so onCreate returns without waiting for it.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            alarmScheduler.rescheduleAll()
        }
    }
}
