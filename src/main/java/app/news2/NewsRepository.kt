/*
 * Keeps the app's persisted state in one preferences store reached through
 * CaptureSequencer.store(application): the news item waiting to be shown, seen and used ids,
 * per-deck shuffle queues, alarm sound settings, analytics, the account id and a cached
 * subscription. Reads take one snapshot with data.first(), while read-modify-write steps run
 * inside a single edit block so that each check and its write happen together. Access windows are
 * compared against computeTrustedTime rather than the wall clock. That time is built from the
 * server time and realtime counter saved by saveReadTimestamps, plus the highest trusted time
 * persisted so far. The file-level suppression lets the code use store members that are not
 * normally visible from this module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.news2

import android.app.Application
import android.os.SystemClock
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import network.AnalyticsEventBody
import network.SubscriptionResult
import app.playback.canShuffle
import app.playback.normalizePlaylist
import ah.AlarmAudioSource
import ah.AudioSource
import app.audio.AccountStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.time.OffsetDateTime
import java.util.Locale
import java.util.UUID

class NewsRepository(
    val application: Application,
) : AccountStore {
    /**
     * Each flow maps every new store snapshot. The news flow is null until all required
     * pending-news fields are present.
     */
    val newsCache: Flow<ReadyAppUpdate?> =
        CaptureSequencer.store(application).data.map { parseNewsItem(it) }
    val deckCache: Flow<Set<String>> =
        CaptureSequencer.store(application).data.map { it[AppPreferenceKeys.seenItemIds].orEmpty() }
    val memeCache: Flow<Set<String>> =
        CaptureSequencer.store(application).data.map { it[AppPreferenceKeys.usedNewsIds].orEmpty() }
    val musicCache: Flow<String?> =
        CaptureSequencer.store(application).data.map { it[AppPreferenceKeys.legacyMelodyId] }
    /**
     * Passes persist = false, so collecting these flows never writes to the store. Only the
     * suspend readers move the stored high-water mark forward.
     */
    val deckSync: Flow<Long> =
        CaptureSequencer.store(application).data.map { computeTrustedTime(it, false) }

    /**
     * Serialises the jobs launched by setAccount, so a sign-out and a sign-in issued back to back
     * are applied in call order.
     */
    private val accountMutex = kotlinx.coroutines.sync.Mutex()

    /**
     * A missing access-until value becomes Long.MIN_VALUE, so a store without a subscription
     * always emits false.
     */
    val memeSync: Flow<Boolean> =
        CaptureSequencer.store(application).data.map { prefs ->
            (prefs[AppPreferenceKeys.cachedSubscriptionAccessUntilEpochMs] ?: Long.MIN_VALUE) >
                computeTrustedTime(prefs, false)
        }

    suspend fun currentTrustedTime(): Long =
        computeTrustedTime(CaptureSequencer.store(application).data.first(), true)

    /**
     * Preserves the caller's order and drops duplicates. For example, ids [a, b, a] with a already
     * seen gives {b}.
     */
    suspend fun filterSeenIds(ids: ArrayList<String>): Set<String> {
        val seen = CaptureSequencer.store(application).data.first()[AppPreferenceKeys.seenItemIds].orEmpty()
        return ids.filterTo(LinkedHashSet()) { it !in seen }
    }

    /**
     * Stored entries that do not match news_ followed by three digits are left out, so malformed
     * values in the set are never returned.
     */
    suspend fun loadDisabledSources(): Set<String> =
        CaptureSequencer.store(application).data.first()[AppPreferenceKeys.usedNewsIds].orEmpty()
            .filter { newsIdPattern.matches(it) }
            .toSet()

    /**
     * Returns null both when nothing is cached and when the window has already ended by trusted
     * time. Reading here may also persist a newer trusted time.
     */
    suspend fun getCachedUntil(): Long? {
        val prefs = CaptureSequencer.store(application).data.first()
        val until = prefs[AppPreferenceKeys.cachedSubscriptionAccessUntilEpochMs] ?: return null
        return if (until > computeTrustedTime(prefs, true)) until else null
    }

    /**
     * Blank or undecodable JSON yields null instead of throwing. Unknown fields are tolerated
     * because the shared Json ignores unknown keys.
     */
    override suspend fun loadRemoteConfig(): SubscriptionResult? {
        val raw = CaptureSequencer.store(application).data.first()[AppPreferenceKeys.cachedSubscriptionJson].orEmpty()
        if (raw.isBlank()) return null
        return runCatching { json.decodeFromString<SubscriptionResult>(raw) }.getOrNull()
    }

    suspend fun nextDeckItem(deckName: String, items: ArrayList<String>, currentItem: String?): String? {
        // Each item is trimmed and cut to 64 chars, then kept only if it matches tagPattern.
        // Duplicates are removed and at most 200 are kept, so the deck stays bounded.
        val validItems = items
            .mapNotNull { item -> item.trim().take(64).takeIf { tagPattern.matches(it) } }
            .distinct()
            .take(200)
        if (validItems.isEmpty()) return null
        // The current item only counts when it survives the same cleaning and is still in the
        // deck. Otherwise no item is avoided.
        val current = currentItem
            ?.trim()
            ?.take(64)
            ?.takeIf { tagPattern.matches(it) }
            ?.takeIf { it in validItems }
        // The deck name is sanitised and capped at 32 chars, so names that differ only in case or
        // punctuation share one queue.
        val key = Preferences.Key<String>("cycled_deck_" + sanitizeId(deckName).take(32))
        var next: String? = null
        CaptureSequencer.store(application).edit { prefs ->
            // The stored value is the rest of the current shuffled round.
            val pending = prefs[key]
                ?.let { runCatching { json.decodeFromString<List<String>>(it) }.getOrNull() }
                .orEmpty()
                .filter { it in validItems }
            // Example: deck [a, b, c] shuffles to [b, a, c] and current is b, so a is picked and
            // [b, c] is stored. The next call with current a picks b, then c, and an empty
            // remainder triggers a new shuffle.
            val queue = pending.ifEmpty { validItems.shuffled() }
            // Falls back to the first entry when every queued item equals current, as in a
            // one-item deck.
            val picked = queue.firstOrNull { it != current } ?: queue.first()
            next = picked
            prefs[key] = json.encodeToString(queue - picked)
        }
        return next
    }

    suspend fun markPriorityMemeShown(memeId: String): Boolean {
        // For example, "Promo-7!" becomes "promo7". An id that sanitises to empty throws
        // IllegalArgumentException.
        val id = sanitizeId(memeId)
        require(id.isNotEmpty()) { "Invalid meme identifier" }
        val key = booleanPreferencesKey("priority_meme_shown_$id")
        var firstTime = false
        // The check and the write run inside one edit, so even with concurrent callers only one of
        // them sees true.
        CaptureSequencer.store(application).edit { prefs ->
            if (prefs[key] != true) {
                prefs[key] = true
                firstTime = true
            }
        }
        return firstTime
    }

    override suspend fun clearCachedSubscription() {
        CaptureSequencer.store(application).edit { prefs ->
            prefs.remove(AppPreferenceKeys.cachedSubscriptionJson)
            prefs.remove(AppPreferenceKeys.cachedSubscriptionAccessUntilEpochMs)
            prefs.remove(AppPreferenceKeys.cachedSubscriptionServerTimeEpochMs)
            prefs.remove(AppPreferenceKeys.cachedSubscriptionElapsedAtSyncMs)
        }
    }

    /**
     * The session ended (signed out or expired): the signed-in user's id and the subscription cached
     * for it are dropped. The installation id stays.
     */
    suspend fun clearSession() {
        CaptureSequencer.store(application).edit { it.remove(AppPreferenceKeys.localOwnerId) }
        clearCachedSubscription()
    }

    /** The signed-in account (its user id); null forgets it with the subscription cached for it ([clearSession]), off the caller. */
    fun setAccount(userId: String?) {
        // Launches undispatched on a fresh IO scope, so the caller does not wait. A SupervisorJob
        // keeps a failure from reaching any other job.
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.IO).launch(start = kotlinx.coroutines.CoroutineStart.UNDISPATCHED) {
            accountMutex.withLock {
                if (userId == null) clearSession() else saveUserId(userId)
            }
        }
    }

    suspend fun clearPendingAnalytics() {
        CaptureSequencer.store(application).edit { it.remove(AppPreferenceKeys.pendingAnalyticsJson) }
    }

    suspend fun loadMusicTracks(): DefaultAlarmAudio? {
        val prefs = CaptureSequencer.store(application).data.first()
        // A missing key decodes from an empty string, fails, and gives an empty list. A single
        // track with an unknown kind is dropped on its own, because AudioSource.valueOf throws for
        // it.
        val stored: List<AlarmAudioSource> = runCatching {
            json.decodeFromString<List<StoredAlarmAudioSource>>(prefs[AppPreferenceKeys.soundTracksJson] ?: "")
                .mapNotNull { track ->
                    runCatching { AlarmAudioSource(track.uri, AudioSource.valueOf(track.kind), track.title) }.getOrNull()
                }
        }.getOrDefault(emptyList())
        // The legacy single melody, stored under a fixed title, is used only when no stored
        // playlist survives decoding.
        val legacy = prefs[AppPreferenceKeys.legacyMelodyId]
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.let { AlarmAudioSource(it, AudioSource.MUSIC, "\u041c\u0435\u043b\u043e\u0434\u0438\u044f") }
        val tracks = normalizePlaylist(if (stored.isEmpty()) listOfNotNull(legacy) else stored)
        if (tracks.isEmpty()) return null
        // Shuffle needs both the saved flag and canShuffle on the normalised tracks. Gain is
        // clamped to 0..10 and volume to 0..1.
        val shuffle = prefs[AppPreferenceKeys.soundShuffle] == true && canShuffle(tracks)
        return DefaultAlarmAudio(
            tracks,
            shuffle,
            (prefs[AppPreferenceKeys.soundGain] ?: 1.0f).coerceIn(0.0f, 10.0f),
            (prefs[AppPreferenceKeys.soundVolume] ?: 1.0f).coerceIn(0.0f, 1.0f),
            prefs[AppPreferenceKeys.soundLoop] ?: false,
        )
    }

    suspend fun readNewsFlag(key: String): Boolean {
        // Only "create" and "test" map to an access window. Any other key returns false without
        // reading the store.
        val untilKey = when (key) {
            "create" -> AppPreferenceKeys.createAccessUntilEpochMs
            "test" -> AppPreferenceKeys.testAccessUntilEpochMs
            else -> return false
        }
        val prefs = CaptureSequencer.store(application).data.first()
        val until = prefs[untilKey] ?: return false
        return until > computeTrustedTime(prefs, true)
    }

    suspend fun isAccessActive(): Boolean {
        // getCachedUntil already compares against trusted time. The second check reads the store
        // again and computes a fresh trusted time.
        val until = getCachedUntil() ?: Long.MIN_VALUE
        return until > currentTrustedTime()
    }

    /**
     * If two callers race, the conditional write keeps the first id stored. Both then return the
     * value read back from the edited preferences.
     */
    override suspend fun getOrCreateSessionId(): String =
        CaptureSequencer.store(application).data.first()[AppPreferenceKeys.installationId]
            ?: UUID.randomUUID().toString().let { fresh ->
                CaptureSequencer.store(application).edit { prefs ->
                    if (prefs[AppPreferenceKeys.installationId] == null) {
                        prefs[AppPreferenceKeys.installationId] = fresh
                    }
                }[AppPreferenceKeys.installationId] ?: fresh
            }

    /**
     * Uses the same sanitised, 32-char key form as the deck queues, so lookups with differently
     * cased category names land on one key.
     */
    suspend fun readLastRandomValue(category: String): String? =
        CaptureSequencer.store(application).data.first()[
            stringPreferencesKey("last_random_" + sanitizeId(category).take(32))
        ]

    suspend fun readLastSyncTime(): Long? =
        CaptureSequencer.store(application).data.first()[AppPreferenceKeys.lastAppUpdateCheckEpochMs]

    suspend fun markOnboardingVideoSeen(): Boolean {
        var firstTime = false
        CaptureSequencer.store(application).edit { prefs ->
            if (prefs[AppPreferenceKeys.onboardingVideoSeen] != true) {
                prefs[AppPreferenceKeys.onboardingVideoSeen] = true
                firstTime = true
            }
        }
        return firstTime
    }

    /** The saved news ids (loadDisabledSources), under the name the start-up launch (AlarmsLaunchLambda) calls. */
    suspend fun loadSavedNewsIds(): Set<String> = loadDisabledSources()

    /** The launch notice was seen (LAUNCH_NOTICE_SEEN). */
    suspend fun markNewsViewed() = setFlag(AppPreferenceKeys.LAUNCH_NOTICE_SEEN)

    /** The alarm list's add-button hint was dismissed for good (COACHMARK_DISMISSED, which MainViewModel.coachmarkDismissed reads). */
    suspend fun markNewsDismissed() = setFlag(AppPreferenceKeys.COACHMARK_DISMISSED)

    @Suppress("UNCHECKED_CAST")
    private suspend fun setFlag(key: app.preference.PreferenceKey<*>) {
        CaptureSequencer.store(application).edit { it[key.key as Preferences.Key<Boolean>] = true }
    }

    /** Every deck's shuffled round (nextDeckItem's cycled_deck_ queues) starts again. */
    suspend fun syncDecks() {
        CaptureSequencer.store(application).edit { prefs ->
            prefs.asMap().keys.filter { it.name.startsWith("cycled_deck_") }.forEach { prefs.remove(it) }
        }
    }

    /** The signed-in user and the subscription cached for it are forgotten ([clearSession]). */
    suspend fun syncSubscription() = clearSession()

    /** The analytics consent as [setNotificationsEnabled] keeps it; null forgets the one stored. */
    suspend fun setNotificationsEnabled(enabled: Boolean?) {
        // A non-null value is smart-cast to Boolean, which selects the non-null overload rather
        // than calling this function again.
        if (enabled != null) return setNotificationsEnabled(enabled)
        CaptureSequencer.store(application).edit { it.remove(AppPreferenceKeys.productAnalyticsConsent) }
    }

    suspend fun markNewsRead(id: String) {
        // Ids outside the news_NNN form throw. Adding an id that is already stored leaves the set
        // unchanged.
        require(newsIdPattern.matches(id)) { "Invalid Milevik News identifier" }
        CaptureSequencer.store(application).edit { prefs ->
            val updated = prefs[AppPreferenceKeys.usedNewsIds].orEmpty().toMutableSet().apply { add(id) }
            prefs[AppPreferenceKeys.usedNewsIds] = updated
        }
    }

    /**
     * Reads the pending analytics events. Blank or undecodable JSON gives an empty list rather
     * than an error.
     */
    suspend fun loadValidNewsIds(): List<AnalyticsEventBody> {
        val raw = CaptureSequencer.store(application).data.first()[AppPreferenceKeys.pendingAnalyticsJson].orEmpty()
        if (raw.isBlank()) return emptyList()
        return runCatching { json.decodeFromString<List<AnalyticsEventBody>>(raw) }.getOrDefault(emptyList())
    }

    suspend fun isNotificationsEnabled(): Boolean =
        CaptureSequencer.store(application).data.first()[AppPreferenceKeys.productAnalyticsConsent] ?: false

    suspend fun loadNewsItem(): ReadyAppUpdate? =
        parseNewsItem(CaptureSequencer.store(application).data.first())

    suspend fun readUserId(): String? =
        CaptureSequencer.store(application).data.first()[AppPreferenceKeys.localOwnerId]

    override suspend fun saveReadTimestamps(subscription: SubscriptionResult) {
        // A missing or unparsable server time falls back to the device clock. The realtime counter
        // is captured so later calls can advance the server time without trusting the wall clock.
        val serverNow = subscription.serverTime?.let { parseEpochMillis(it) } ?: System.currentTimeMillis()
        // Access runs until the later of period end and grace end. When both are absent, the
        // stored until value is removed so that access reads as inactive.
        val accessUntil = listOfNotNull(
            subscription.currentPeriodEnd?.let { parseEpochMillis(it) },
            subscription.graceUntil?.let { parseEpochMillis(it) },
        ).maxOrNull()
        val elapsedNow = SystemClock.elapsedRealtime()
        CaptureSequencer.store(application).edit {
            it[AppPreferenceKeys.cachedSubscriptionJson] = json.encodeToString(subscription)
            it[AppPreferenceKeys.cachedSubscriptionServerTimeEpochMs] = serverNow
            it[AppPreferenceKeys.cachedSubscriptionElapsedAtSyncMs] = elapsedNow
            if (accessUntil != null) {
                it[AppPreferenceKeys.cachedSubscriptionAccessUntilEpochMs] = accessUntil
            } else {
                it.remove(AppPreferenceKeys.cachedSubscriptionAccessUntilEpochMs)
            }
        }
    }

    override suspend fun saveUserId(id: String) {
        CaptureSequencer.store(application).edit { it[AppPreferenceKeys.localOwnerId] = id }
    }

    override suspend fun setNotificationsEnabled(enabled: Boolean) {
        CaptureSequencer.store(application).edit(SettingsUpdateSuspend(enabled, this, null) as suspend (MutablePreferences) -> Unit)
    }

    suspend fun isCooldownPassed(now: Long, duration: Long): Boolean {
        // A missing start counts as 0. If now is earlier than the start, the clock is treated as
        // having moved back and the cooldown counts as passed. Example: start 1000 and duration
        // 500 give false at 1400 and true at 1500.
        val last = CaptureSequencer.store(application).data.first()[AppPreferenceKeys.cooldownStartedAtEpochMs] ?: 0L
        if (now < last) return true
        return now - last >= duration
    }

    /**
     * Best estimate of the current time that cannot be moved back by changing the device clock:
     * the server time from the last sync advanced by the elapsed realtime, the wall clock and the
     * highest time seen so far. Returns [Long.MAX_VALUE] when both the realtime counter and the
     * wall clock went back by more than 15 minutes.
     */
    suspend fun computeTrustedTime(prefs: Preferences, persist: Boolean): Long {
        val serverTime = prefs[AppPreferenceKeys.cachedSubscriptionServerTimeEpochMs] ?: 0L
        val elapsedAtSync = prefs[AppPreferenceKeys.cachedSubscriptionElapsedAtSyncMs] ?: -1L
        val elapsedNow = SystemClock.elapsedRealtime()
        val currentMillis = System.currentTimeMillis()
        // A negative wall-clock reading is clamped to 0 so it cannot go below the stored values.
        val wallNow = if (currentMillis >= 0L) currentMillis else 0L
        val lastTrusted = prefs[AppPreferenceKeys.lastTrustedTimeEpochMs] ?: 0L
        // All three stored values must exist before a rollback is declared. The 900000 ms margin
        // is the 15 minutes the doc refers to.
        if (serverTime > 0L && elapsedAtSync >= 0L && lastTrusted > 0L &&
            elapsedNow + 900000L < elapsedAtSync && wallNow + 900000L < lastTrusted
        ) {
            return Long.MAX_VALUE
        }
        // After a reboot the realtime counter restarts below elapsedAtSync, so this term becomes 0
        // and the result falls back to the wall clock and last trusted time.
        val elapsedBased = if (serverTime > 0L && elapsedAtSync >= 0L && elapsedNow >= elapsedAtSync) {
            serverTime + (elapsedNow - elapsedAtSync)
        } else {
            0L
        }
        val wallTime = if (wallNow >= lastTrusted) wallNow else null
        // Example: server 1000000 saved at elapsed 5000, elapsed now 65000, wall 900000, last
        // trusted 1000000. The elapsed term gives 1060000, the wall clock is ignored as below the
        // last value, and the result is 1060000.
        val trusted = maxOf(elapsedBased, maxOf(wallTime ?: lastTrusted, lastTrusted))
        // Only a strictly higher value is written, so the stored time never moves backwards.
        if (persist && trusted > lastTrusted) {
            // The first commit's edit lambda (SubscriptionTimestampJob variant 1) stores it.
            CaptureSequencer.store(application).edit { (SubscriptionTimestampJob(trusted, null, 1) as suspend (app.preference.MutablePreferences) -> Unit)(app.preference.MutablePreferences(it)) }
        }
        return trusted
    }

    companion object {
        val newsIdPattern = Regex("news_[0-9]{3}")
        val tagPattern = Regex("[A-Za-z0-9_-]{1,64}")
        @JvmField val json = Json { ignoreUnknownKeys = true }

        /**
         * Accepts ISO-8601 text with an offset. Any parse failure gives null instead of an
         * exception.
         */
        fun parseEpochMillis(value: String): Long? =
            runCatching { OffsetDateTime.parse(value).toInstant().toEpochMilli() }.getOrNull()

        fun parseNewsItem(prefs: Preferences): ReadyAppUpdate? {
            // All six fields are required. If any is missing, no news item is reported.
            val index = prefs[AppPreferenceKeys.pendingNewsIndex] ?: return null
            val id = prefs[AppPreferenceKeys.pendingNewsId] ?: return null
            val title = prefs[AppPreferenceKeys.pendingNewsTitle] ?: return null
            val timestamp = prefs[AppPreferenceKeys.pendingNewsTimestamp] ?: return null
            val text = prefs[AppPreferenceKeys.pendingNewsText] ?: return null
            val link = prefs[AppPreferenceKeys.pendingNewsLink] ?: return null
            // Missing or malformed tag JSON gives an empty tag list instead of dropping the item.
            val tags = runCatching {
                json.decodeFromString<List<String>>(prefs[AppPreferenceKeys.pendingNewsTagsJson] ?: "")
            }.getOrDefault(emptyList())
            return ReadyAppUpdate(
                index,
                id,
                title,
                timestamp,
                text,
                link,
                prefs[AppPreferenceKeys.pendingNewsFlag] ?: false,
                tags,
            )
        }

        /**
         * Lowercases with the root locale, so the result does not depend on device language.
         * isLetterOrDigit also keeps non-ASCII letters.
         */
        fun sanitizeId(value: String): String =
            value.lowercase(Locale.ROOT).filter { it.isLetterOrDigit() || it == '_' }.take(64)
    }
}
