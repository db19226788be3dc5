package app.navigation

import android.app.Application
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.FileProvider
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.access.AccessResolver
import app.access.AccessState
import app.access.UnavailableAccess
import app.alarms.AlarmPreferences
import ah.AlarmScenario
import network.ConfigResult
import network.RequestCodeResult
import network.ServiceLifecycleDto
import network.SubscriptionResult
import network.UserResult
import app.network.ApiHttpException
import app.permissions.PermissionChecker
import app.permissions.PermissionSnapshot
import app.news.AppUtils as ApkVerifier
import app.crash.CrashReport as CrashReportTelemetry
import app.updates.AppUpdateCenter
import app.news2.AppPreferenceKeys
import app.news2.CaptureSequencer
import app.news2.ReadyAppUpdate
import app.updates.UpdateInstallResult
import app.updates.UpdatePermissions
import app.update.UpdateEvents
import app.velteria.InvalidApkResult
import app.velteria.VerificationSuccess
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeout
import java.io.File
import java.io.IOException
import java.time.Instant
import java.util.UUID
import ru.milevik.app.MilevikApplication
import ru.milevik.app.notifications.MailingSyncWorker

class MainViewModel(application: Application) : AndroidViewModel(application) {
    // Consent flags from the code request, reused when the code is verified.
    private var offerAccepted = false
    private var privacyAccepted = false
    private var marketingAccepted = false
    private var newsAccepted = false
    var selectedIndex: Int? = null
    private var permissionsGranted = false
    private val app = application as MilevikApplication
    @JvmField
    val application: MilevikApplication = app
    val scenariosFlow = app.scenarioRepository.observeScenarios()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
    val isAuthorized = MutableStateFlow<Boolean?>(null)
    val errorMessage = MutableStateFlow<String?>(null)
    val paymentFlow = app.billingRepository.payment
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)
    val autoRenewFlow = app.billingRepository.autoRenew
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)
    val consentFlow = app.billingRepository.consent
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)
    val subscriptionStatusFlow = app.billingRepository.subscriptionStatus
        .map { status -> status?.isActive }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val userProfileFlow = MutableStateFlow(PermissionChecker.snapshot(app))
    val defaultTariffFlow = app.billingRepository.defaultTariff
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)
    val preferencesFlow = MutableStateFlow<AlarmPreferences?>(null)
    val appUpdateState = UpdateEvents.updateEvents
    val updateInstallStateFlow = MutableStateFlow<String?>(null)
    /**
     * Starts with a default ServiceLifecycleDto rather than null.
     */
    val feedbackFlow = MutableStateFlow<ServiceLifecycleDto?>(ServiceLifecycleDto())
    val backgroundReminderFlow = MutableStateFlow<Boolean?>(null)
    val progressFlow = app.database.invalidationTracker.createFlow("run_history").map { app.database.getRunHistoryDao().recentRuns() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
    @JvmField
    val sessionFlow = MutableStateFlow<AlarmScenario?>(null)
    val crashReportFlow = MutableStateFlow<CrashReportTelemetry?>(
        app.getSharedPreferences("milevik_crash_telemetry", Context.MODE_PRIVATE).let { preferences ->
            if (preferences.getBoolean("report_pending", preferences.contains("report_occurred_at"))) {
                CrashReportTelemetry.read(preferences)
            } else {
                null
            }
        }
    )
    val offersFlow = MutableStateFlow<List<DeviceEndpointState>?>(null)
    private val alarmMutex = Mutex()

    /** The access check's answer (UpdateCheckLambda.invokeCheckAccess, refreshAccessState): true with a session, false without one or after the sign-out; MainActivity.onStart checks for an update only when true. */
    @JvmField
    val isBackgroundAllowed = MutableStateFlow<Boolean?>(null)

    /** The mailing delivery a notification opened the app for (MainActivity sets it from its intent). */
    val pendingMailingDeliveryId = MutableStateFlow<String?>(null)

    /** The mailing the in-app dialog shows (app.mailing.MailingDialog); null when none is open. */
    val activeMessage = MutableStateFlow<network.MailingMessageDto?>(null)

    /** When the app was last opened (StartupCoroutine kind 0's recordAppOpen, written from that call); nothing reads it yet. */
    val lastAppOpen = MutableStateFlow<Instant?>(null)

    fun recordAppOpen(at: Instant) {
        lastAppOpen.value = at
    }

    /** The version code whose ready update is installed when its download is reported ready. */
    var lastErrorCode: Int? = null

    /** The version code of the update whose download was queued last. */
    var pendingVersionCode: Int? = null

    init {
        viewModelScope.launch {
            // These three launches are independent, so cleanup and the next-alarm refresh have no
            // fixed order.
            removeExpiredAlarms(Instant.now())
        }
        viewModelScope.launch {
            refreshNextAlarm()
        }
        viewModelScope.launch {
            syncMailings()
        }
        // The start-up launches: the update events (AlarmsLaunchLambda) and the app open (StartupCoroutine kind 0: its
        // event, the signed-in state, the config fetch and, signed in, the access check).
        viewModelScope.launch { AlarmsLaunchLambda(0, this@MainViewModel).invokeCollectUpdates(this) }
        viewModelScope.launch { StartupCoroutine(this@MainViewModel)(this) }
    }

    fun installUpdate(update: ReadyAppUpdate) {
        val context: Context = app
        val directory = File(context.filesDir, "updates").canonicalFile
        // canonicalFile can throw IOException; a path that cannot be resolved counts as missing.
        val file = runCatching { File(update.apkPath).canonicalFile }.getOrNull()
        val outcome = when {
            // Both paths are canonical, so ".." segments and symlinks are resolved before the
            // parent check. Only a regular file directly inside files/updates whose length equals
            // update.sizeBytes reaches the verifier.
            file == null || !file.isFile ||
                file.length() != update.sizeBytes || file.parentFile != directory -> UpdateInstallResult.FILE_MISSING
            else -> when (
                ApkVerifier(context).verify(
                    file,
                    update.sha256,
                    update.signatureSha256,
                    context.packageName,
                    update.versionCode,
                    update.versionName
                )
            ) {
                // Without the install permission nothing is launched; the user has to return from
                // settings and tap again.
                VerificationSuccess -> if (!context.packageManager.canRequestPackageInstalls()) {
                    UpdatePermissions.openInstallSettings(context)
                    UpdateInstallResult.PERMISSION_SCREEN_OPENED
                } else {
                    val uri = runCatching {
                        // The authority must match the FileProvider declared for this package. If
                        // the file is outside the provider's paths, getUriForFile throws and this
                        // is reported as FILE_MISSING.
                        FileProvider.getUriForFile(context, context.packageName + ".files", file)
                    }.getOrNull()
                    if (uri == null) {
                        UpdateInstallResult.FILE_MISSING
                    } else {
                        val intents = listOf(
                            Intent(Intent.ACTION_INSTALL_PACKAGE).apply {
                                data = uri
                                putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                                putExtra(Intent.EXTRA_RETURN_RESULT, true)
                            },
                            Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                        )
                        // Try the package installer first, then any activity that views APK files.
                        val opened = intents.any { intent ->
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            // The URI is also set as clip data so the read grant from
                            // FLAG_GRANT_READ_URI_PERMISSION covers it. any() stops at the first
                            // intent that resolves and starts without throwing.
                            intent.clipData = ClipData.newUri(context.contentResolver, "Milevik update", uri)
                            val resolvable = runCatching { intent.resolveActivity(context.packageManager) != null }
                                .getOrDefault(false)
                            resolvable && runCatching { context.startActivity(intent) }.isSuccess
                        }
                        if (opened) UpdateInstallResult.INSTALLER_OPENED else UpdateInstallResult.INSTALLER_UNAVAILABLE
                    }
                }
                is InvalidApkResult -> {
                    // A file that fails verification is deleted, so the check at the end of this
                    // method finds it missing and refreshes AppUpdateCenter to download it again.
                    file.delete()
                    UpdateInstallResult.FILE_INVALID
                }
            }
        }
        updateInstallStateFlow.value = when (outcome) {
            UpdateInstallResult.INSTALLER_OPENED -> "Подтверди установку в системном окне"
            UpdateInstallResult.PERMISSION_SCREEN_OPENED -> "Разреши установку обновлений от Milevik, затем нажми кнопку ещё раз"
            UpdateInstallResult.FILE_MISSING -> "Файл обновления не найден. Нажми «Обновить», чтобы скачать его заново"
            UpdateInstallResult.FILE_INVALID -> "Проверка обновления не пройдена. Нажми «Обновить», чтобы скачать его заново"
            UpdateInstallResult.INSTALLER_UNAVAILABLE -> "Не удалось открыть системную установку. Проверь разрешение обновлений и попробуй ещё раз"
        }
        when (outcome) {
            UpdateInstallResult.INSTALLER_OPENED -> Unit
            UpdateInstallResult.PERMISSION_SCREEN_OPENED -> trackAction("update")
            UpdateInstallResult.FILE_MISSING,
            UpdateInstallResult.FILE_INVALID,
            UpdateInstallResult.INSTALLER_UNAVAILABLE -> viewModelScope.launch {
                app.analyticsRepository.trackUpdateFailure(update, outcome)
            }
        }
        // Runs after any outcome, not only FILE_MISSING. It reads update.apkPath again, so a file
        // deleted above also triggers the refresh.
        if (!File(update.apkPath).isFile) {
            viewModelScope.launch { AppUpdateCenter.refresh(app) }
        }
    }

    /** The update prompt's «Обновить» for a download already stored (SuspendTask kind 19): installed as [installUpdate] does. */
    fun installDownloaded(update: ReadyAppUpdate) = installUpdate(update)

    /**
     * Wipes the local data (SuspendTaskCoroutine kind 3, written again while that merged class is
     * pending; its `database.clear()` is Room's clearAllTables): every table (the alarms with their
     * steps and sounds), the cache, and in files/ the voice_ and temp_ entries and the named folders.
     */
    suspend fun wipeLocalData() = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        val host = app
        host.database.clearAllTables()
        host.cacheDir.deleteRecursively()
        val defaultRetainedFiles = setOf("milevik_news", "custom_decks", "custom_meme_media", "object_references", "user_audio")
        host.filesDir.listFiles()?.filter { file ->
            file.name.startsWith("voice_") || file.name.startsWith("temp_") || defaultRetainedFiles.contains(file.name)
        }?.forEach { it.deleteRecursively() }
        Unit
    }

    fun postNotification(title: String, text: String) {
        viewModelScope.launch {
            app.analyticsRepository.track("ui_action_clicked", mapOf("action_id" to title, "screen" to text))
        }
    }

    @JvmName("checkDeviceAccess") // the name its first-commit continuation frame calls (a Result return mangles it)
    suspend fun checkDeviceAccess(): Result<Boolean> = runCatching { app.billingRepository.attestDevice() }

    @JvmName("sendConsents") // the name its first-commit continuation frame calls (a Result return mangles it)
    suspend fun sendConsents(marketing: Boolean?, news: Boolean?, data: Boolean?): Result<UserResult> =
        runCatching { app.authRepository.updateSettings(marketing, news, data) }

    @JvmName("acceptOffer") // the name its first-commit continuation frame calls (a Result return mangles it)
    suspend fun acceptOffer(tariffId: String, offerId: String): Result<Unit> {
        val result = kotlin.runCatching {
            errorMessage.value = null
            // Uses the consent flags kept by the last requestCode call; without that call they are
            // all false.
            val verification = app.authRepository.register(
                tariffId,
                offerId,
                offerAccepted,
                privacyAccepted,
                marketingAccepted,
                newsAccepted
            )
            if (verification.isNewUser) {
                app.analyticsRepository.track("registration_completed")
            }
            // Must be set before syncMailings, which returns early unless authorized.
            isAuthorized.value = true
            // A failed subscription refresh is ignored and does not fail the code verification.
            runCatching { app.authRepository.syncSubscription2() }
            syncMailings()
            app.analyticsRepository.flush()
            Unit
        }
        result.exceptionOrNull()?.let { throwable ->
            errorMessage.value = throwable.message ?: "Неверный код"
        }
        return result
    }

    @JvmName("scheduleAlarm") // the name its first-commit continuation frame calls (a Result return mangles it)
    suspend fun scheduleAlarm(scenario: AlarmScenario): Result<Unit> {
        // Only one alarm can be created at a time.
        if (!alarmMutex.tryLock()) {
            // tryLock makes a concurrent call fail at once instead of waiting and creating a
            // second alarm.
            return Result.failure(IllegalStateException("Создание будильника уже выполняется"))
        }
        return try {
            scheduleAlarmInternal(scenario)
        } finally {
            alarmMutex.unlock()
        }
    }

    /**
     * Saves the scenario as enabled, schedules it and logs the analytics events.
     */
    @JvmName("scheduleAlarmInternal") // the name its first-commit continuation frame calls (a Result return mangles it)
    suspend fun scheduleAlarmInternal(scenario: AlarmScenario): Result<Unit> {
        if (!isFeatureAvailable(AppFeature.CREATE_ALARM)) {
            trackAction("activate_alarm")
            return Result.failure(IllegalStateException("Разреши Milevik работать"))
        }
        // An id of 0 marks a scenario that has not been stored yet.
        val isNewScenario = scenario.id == 0L
        val savedId = app.scenarioRepository.saveTrack(scenario.copy(enabled = true))
        // The stored copy is read back so the scheduler gets the saved id and enabled = true.
        val saved = app.scenarioRepository.getTrackWithSchedule(savedId)
            ?: throw IllegalStateException("Scenario was not saved")
        val result = app.alarmScheduler.schedule(saved)
        app.analyticsRepository.track(
            if (isNewScenario) "first_scenario_created" else "alarm_saved",
            mapOf("stages_count" to scenario.steps.size.toString())
        )
        if (result.isSuccess) {
            val signal = if (scenario.voiceUri != null) "voice" else if (scenario.musicUri != null) "music" else "system"
            app.analyticsRepository.track("alarm_scheduled", mapOf("signal_type" to signal))
        }
        refreshNextAlarm()
        return result
    }

    @JvmName("purchaseSubscription") // the name its first-commit continuation frame calls (a Result return mangles it)
    suspend fun purchaseSubscription(
        tariffId: String,
        accepted: Boolean,
        autoRenewAccepted: Boolean,
        autoRenewEnabledRequested: Boolean
    ): Result<Boolean> = runCatching {
        // The offer must always be accepted; auto-renewal consent is required only when
        // auto-renewal is requested.
        if (!accepted) throw IllegalArgumentException("Прими Публичную оферту и Условия подписки")
        if (autoRenewEnabledRequested && !autoRenewAccepted) {
            throw IllegalArgumentException("Подтверди согласие на автосписание")
        }
        // The same correlation id goes to analytics and to startPayment, so both records can be
        // matched.
        val id = UUID.randomUUID().toString()
        app.analyticsRepository.track(
            "payment_button_clicked",
            mapOf("tariff_id" to tariffId, "correlation_id" to id, "auto_renew" to autoRenewEnabledRequested.toString())
        )
        val opened = app.billingRepository.startPayment(
            tariffId,
            accepted,
            autoRenewAccepted,
            autoRenewEnabledRequested,
            id
        )
        app.analyticsRepository.track(if (opened) "subscription_started" else "payment_started", mapOf("tariff_id" to tariffId))
        opened
    }

    suspend fun verifySession(sessionId: String): AccessState {
        return try {
            AccessResolver.resolveAccess(app.billingRepository.authorizeSession(sessionId))
        } catch (throwable: Throwable) {
            val message = when {
                // 401 and 403 mean the session was not confirmed; other errors get a generic
                // message.
                throwable is ApiHttpException && throwable.code in setOf(401, 403) -> "Не удалось подтвердить сессию. Проверь интернет и попробуй ещё раз."
                throwable is IOException -> "Не удалось проверить доступ. Проверь интернет и попробуй ещё раз."
                else -> "Не удалось проверить доступ. Попробуй ещё раз."
            }
            UnavailableAccess(message)
        }
    }

    /**
     * The first three features need granted permissions or an active subscription;
     * the others are always available.
     */
    fun isFeatureAvailable(feature: AppFeature): Boolean {
        // permissionsGranted stays false until loadPreferences runs. A null (unknown) subscription
        // status counts as no access.
        val hasAccess = permissionsGranted || subscriptionStatusFlow.value == true
        // This depends on the declaration order of AppFeature: reordering its constants changes
        // which features are gated.
        return when (feature.ordinal) {
            0, 1, 2 -> hasAccess
            else -> true
        }
    }

    suspend fun fetchSubscriptionStatus(): Result<SubscriptionResult> =
        runCatching { app.authRepository.getSubscription() }

    fun loadPreferences() {
        val snapshot = refreshPermissions()
        permissionsGranted = snapshot.allGranted()
        viewModelScope.launch {
            app.analyticsRepository.trackPermissions(snapshot)
        }
    }

    @JvmName("fetchProfile") // the name its first-commit continuation frame calls (a Result return mangles it)
    suspend fun fetchProfile(sessionId: String, autoRenewSetup: Boolean, metadataWorkflow: Boolean): Result<SubscriptionResult> =
        runCatching { app.authRepository.subscribe(sessionId, autoRenewSetup, metadataWorkflow) }

    fun clearCrashReport() {
        val preferences = app.getSharedPreferences("milevik_crash_telemetry", Context.MODE_PRIVATE)
        // commit() writes synchronously, so the cleared flag is stored before the telemetry is
        // read again.
        preferences.edit()
            .putBoolean("report_pending", false)
            .commit()
        // The telemetry is kept while "pending_reason" is stored; only the pending flag is
        // cleared.
        if (!preferences.contains("pending_reason")) {
            CrashReportTelemetry.clear(preferences)
        }
        crashReportFlow.value = null
    }

    /** The offered crash report was handed to an e-mail app: it is not offered again. */
    fun onReportShared() = clearCrashReport()

    @JvmName("fetchAccount") // the name its first-commit continuation frame calls (a Result return mangles it)
    suspend fun fetchAccount(): Result<UserResult> = runCatching { app.authRepository.getProfile() }

    @JvmName("fetchTariffs") // the name its first-commit continuation frame calls (a Result return mangles it)
    suspend fun fetchTariffs(): Result<ConfigResult> = runCatching { app.billingRepository.loadTariffs() }

    suspend fun syncMailings() {
        if (isAuthorized.value != true) return
        // A failed fetch ends the sync silently. A failed save below is ignored and the worker is
        // still enqueued.
        val mailings = runCatching { app.mailingRepository.fetchInbox() }.getOrNull() ?: return
        runCatching {
            app.authRepository.withSession { app.mailingRepository.save(mailings) }
        }
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val request = OneTimeWorkRequest.Builder(MailingSyncWorker::class.java)
            .setConstraints(constraints)
            .build()
        // REPLACE keeps at most one pending immediate sync under this name.
        WorkManager.getInstance(app)
            .enqueueUniqueWork("milevik-mailings-immediate", ExistingWorkPolicy.REPLACE, request)
    }

    suspend fun refreshNextAlarm() {
        val now = Instant.now()
        val next = app.scenarioRepository.getTracksWithSchedules()
            .filter { it.nextTriggerAt?.isAfter(now) == true }
            .minByOrNull { it.nextTriggerAt!! }
        app.nextAlarmNotifier.show(next)
    }

    fun refreshPermissions(): PermissionSnapshot {
        val snapshot = PermissionChecker.snapshot(app)
        userProfileFlow.value = snapshot
        return snapshot
    }

    suspend fun removeExpiredAlarms(now: Instant) {
        var changed = false
        for (scenario in app.scenarioRepository.getTracksWithSchedules()) {
            val trigger = scenario.nextTriggerAt
            // A trigger exactly at now counts as expired, because isAfter is false.
            if (trigger == null || !scenario.enabled || trigger.isAfter(now)) continue
            // Past one-time alarms are switched off, past repeating alarms are scheduled again.
            if (scenario.repeatDays.isEmpty()) {
                app.alarmScheduler.cancel(scenario.id)
                app.scenarioRepository.saveTrack(scenario.copy(enabled = false))
            } else {
                // Repeating alarms are only rescheduled; their stored scenario is not saved here.
                app.alarmScheduler.schedule(scenario)
            }
            changed = true
        }
        if (changed) {
            refreshNextAlarm()
        }
    }

    @JvmName("requestCode") // the name its first-commit continuation frame calls (a Result return mangles it)
    suspend fun requestCode(
        phone: String,
        offerAccepted: Boolean,
        privacyAccepted: Boolean,
        marketingAccepted: Boolean,
        newsAccepted: Boolean
    ): Result<RequestCodeResult> {
        val result = runCatching {
            errorMessage.value = null
            this.offerAccepted = offerAccepted
            this.privacyAccepted = privacyAccepted
            this.marketingAccepted = marketingAccepted
            this.newsAccepted = newsAccepted
            app.authRepository.signIn(phone, offerAccepted, privacyAccepted, marketingAccepted, newsAccepted)
        }
        result.exceptionOrNull()?.let { throwable ->
            errorMessage.value = throwable.message ?: "Не удалось отправить код"
        }
        return result
    }

    @JvmName("fetchNetworkState") // the name its first-commit continuation frame calls (a Result return mangles it)
    suspend fun fetchNetworkState(): Result<SubscriptionResult> =
        runCatching { app.authRepository.syncSubscription2() }

    /**
     * force = false; forceRefreshSubscription passes true.
     */
    @JvmName("refreshConnectivity") // the name its first-commit continuation frame calls (a Result return mangles it)
    suspend fun refreshConnectivity(): Result<SubscriptionResult> = runCatching { loadSubscription(false) }

    /**
     * Falls back to the cached status when offline, or when loading fails with
     * a network error or a timeout.
     */
    suspend fun loadSubscription(force: Boolean): SubscriptionResult {
        val cached = app.authRepository.subscriptionCache.read()
        val online = runCatching {
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            val capabilities = connectivity?.activeNetwork?.let { connectivity.getNetworkCapabilities(it) }
            // Only a network with both INTERNET and VALIDATED counts as online. Any exception
            // while checking counts as offline.
            capabilities != null &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }.getOrDefault(false)
        if (!online) {
            // Offline, the cached status is returned even when force is true; without a cache an
            // IOException is thrown.
            return cached ?: throw IOException("Подключись к интернету, чтобы загрузить статус подписки")
        }
        return try {
            // Example: a request still running after 3.5 s throws TimeoutCancellationException and
            // falls back to the cache.
            withTimeout(3_500L) { if (force) app.authRepository.syncSubscription2() else app.authRepository.getSubscription() }
        } catch (error: Throwable) {
            // Other errors, including cancellation of the caller, are rethrown even when a cached
            // status exists.
            if (cached == null || (error !is IOException && error !is TimeoutCancellationException)) throw error
            cached
        }
    }

    suspend fun forceRefreshSubscription(): Result<SubscriptionResult> = runCatching { loadSubscription(true) }

    /** MainActivity.onStart: alarms whose time passed while the app was away, then the next-alarm notice. */
    suspend fun refreshAlarmStage() {
        removeExpiredAlarms(Instant.now())
        refreshNextAlarm()
    }

    /** MainActivity.onStart, when background work is allowed: queues the update check (AppUpdateCenter). */
    fun checkForUpdates() {
        AppUpdateCenter.refresh(app)
    }

    fun trackAction(action: String) {
        viewModelScope.launch {
            UpdateCheckLambda(4, this@MainViewModel).invokeTrackAction(action)
        }
    }

    // The properties an action is tracked with (UpdateCheckLambda.invokeTrackAction); no screen sets them yet.
    val actionContext = emptyMap<String, String>()
    val actionOptions = emptyMap<String, String>()
    val actionMeta = emptyMap<String, String>()
    val actionExtras = emptyMap<String, String>()

    /** An analytics event for [action] with the given properties; a failed queueing is the result's. */
    suspend fun trackAction(
        action: String,
        context: Map<String, String>,
        options: Map<String, String>,
        meta: Map<String, String>,
        extras: Map<String, String>
    ): Result<Any?> = runCatching { app.analyticsRepository.track(action, context + options + meta + extras) }

    /**
     * The access check's outcome (UpdateCheckLambda): a session held on this device (its access token or stored
     * refresh token) allows background work and counts as signed in.
     */
    fun refreshAccessState() {
        val repository = app.authRepository
        val signedIn = repository.accessToken != null || repository.tokenStore.storedToken() != null
        isAuthorized.value = signedIn
        isBackgroundAllowed.value = signedIn
    }

    /** The subscription is synced again and the access state follows (UpdateCheckLambda.invokeSyncSubscription); a failure is dropped. */
    fun updateSubscriptionState() {
        viewModelScope.launch {
            runCatching { UpdateCheckLambda(3, this@MainViewModel).invokeSyncSubscription(this) }
        }
    }

    /** The paywall's offers: the tariffs of the public config. */
    @JvmName("fetchOffers") // the name its first-commit continuation frame calls (a Result return mangles it)
    suspend fun fetchOffers(): Result<ConfigResult> = fetchTariffs()

    /** The profile of the signed-in user; without a session the profile offers the sign-in ([SignInRequired]). */
    @JvmName("fetchUserProfile") // the name its first-commit continuation frame calls (a Result return mangles it)
    suspend fun fetchUserProfile(): Result<UserResult> {
        if (!runCatching { app.authRepository.checkSession() }.getOrDefault(true)) return Result.failure(account.SignInRequired())
        return fetchAccount()
    }

    /** Whether the add button's hint was dismissed (COACHMARK_DISMISSED): the alarm list shows the hint until then. */
    @Suppress("UNCHECKED_CAST")
    val coachmarkDismissed = CaptureSequencer.store(app).data
        .map { it[AppPreferenceKeys.COACHMARK_DISMISSED.key as Preferences.Key<Boolean>] == true }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    /** The add button dismisses the hint for good (NewsRepository.markNewsDismissed). */
    fun dismissCoachmark() {
        viewModelScope.launch { AlarmsLaunchLambda(11, this@MainViewModel).invokeLoadNewsEleven(this) }
    }

    /**
     * The alarm list's delete (SwitchFunction kind 3): tracked even when [ids] is empty; the alarms
     * are cancelled in AlarmManager and deleted (their steps and sounds go with them), in
     * viewModelScope, then the next-alarm notice is refreshed.
     */
    fun deleteAll(ids: Set<Long>) {
        postNotification("delete_alarm", "home")
        if (ids.isNotEmpty()) {
            viewModelScope.launch {
                for (id in ids) {
                    app.alarmScheduler.cancel(id)
                    app.scenarioRepository.sourceDao.deleteAlarm(id)
                }
                refreshNextAlarm()
            }
        }
    }
}
