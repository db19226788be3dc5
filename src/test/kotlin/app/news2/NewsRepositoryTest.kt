/*
 * Tests the stores that share one preferences DataStore, reached through CaptureSequencer.store.
 * PreferenceStore covers the session, account, subscription cache and trusted time. NewsRepository
 * covers default sounds, a pending update and deck rotation. Each test starts from a cleared
 * store, writes through the stores' methods or straight into the DataStore with AppPreferenceKeys,
 * and reads back through the methods. One test also decodes the store's file on disk to check the
 * raw keys written.
 */
package app.news2

import android.app.Application
import androidx.datastore.preferences.core.PreferencesFileSerializer
import androidx.datastore.preferences.core.edit
import ah.AudioSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import network.SubscriptionResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import settings.PreferenceStore
import java.io.File
import java.io.FileInputStream
import java.time.OffsetDateTime

@RunWith(start.ManifestRunner::class)
@Config(application = Application::class)
class NewsRepositoryTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun emptyStore() = runBlocking<Unit> {
        CaptureSequencer.store(app).edit { it.clear() }
    }

    /**
     * Lists each robolectric- folder in the temp directory and keeps those holding a settings file
     * at the app's data path. There can be more than one, which is why the caller picks by
     * installation id.
     */
    private fun settingsFiles(): List<File> =
        File(System.getProperty("java.io.tmpdir")).listFiles { dir -> dir.name.startsWith("robolectric-") }.orEmpty()
            .map { File(it, "ru.milevik.app-dataDir/files/datastore/settings.preferences_pb") }
            .filter { it.isFile }

    /**
     * An active subscription ending at periodEnd; in these tests only periodEnd varies.
     */
    private fun subscription(periodEnd: OffsetDateTime) = SubscriptionResult(
        status = "active",
        serverTime = OffsetDateTime.now().toString(),
        currentPeriodEnd = periodEnd.toString(),
    )

    @Test
    fun settingsAndCountersAreWrittenToTheSettingsFileAndReadBack() = runBlocking {
        val store = PreferenceStore(app)
        val installation = store.getOrCreateSessionId()
        // The id is created once; a second call returns the same value.
        assertEquals(installation, store.getOrCreateSessionId())
        store.saveUserId("user-1")
        store.setNotificationsEnabled(true)
        store.markNewsRead("news_007")
        // markOnboardingVideoSeen returns true only for the call that first sets the flag.
        assertTrue(store.markOnboardingVideoSeen())
        assertFalse(store.markOnboardingVideoSeen())
        store.saveReadTimestamps(subscription(OffsetDateTime.now().plusDays(3)))

        // A fresh PreferenceStore over the same app reads every value back, so they live in the
        // DataStore and not in the instance.
        val again = PreferenceStore(app)
        assertEquals(installation, again.getOrCreateSessionId())
        assertEquals("user-1", again.readUserId())
        assertTrue(again.isNotificationsEnabled())
        assertEquals(setOf("news_007"), again.loadDisabledSources())
        assertEquals("active", again.loadRemoteConfig()?.status)
        assertTrue(again.isAccessActive())
        assertFalse(again.markOnboardingVideoSeen())

        // The settings DataStore is one per process, on the files of the first test that opened it,
        // so its file is found among Robolectric's data folders by the id written here.
        val onDisk = settingsFiles().map { file -> FileInputStream(file).use { PreferencesFileSerializer.readFrom(it) } }
            .single { it[AppPreferenceKeys.installationId] == installation }
        // The raw keys: the session id under installationId, the user under localOwnerId, and the
        // id passed to markNewsRead under usedNewsIds.
        assertEquals(installation, onDisk[AppPreferenceKeys.installationId])
        assertEquals("user-1", onDisk[AppPreferenceKeys.localOwnerId])
        assertEquals(true, onDisk[AppPreferenceKeys.onboardingVideoSeen])
        assertEquals(setOf("news_007"), onDisk[AppPreferenceKeys.usedNewsIds])
    }

    @Test
    fun endedSessionDropsUserAndCachedSubscriptionButKeepsInstallation() = runBlocking {
        val store = PreferenceStore(app)
        val installation = store.getOrCreateSessionId()
        store.saveUserId("user-1")
        store.saveReadTimestamps(subscription(OffsetDateTime.now().plusDays(3)))

        // clearSession drops the user and the cached subscription with its end time, but not the
        // installation id.
        store.clearSession()

        assertNull(store.readUserId())
        assertNull(store.loadRemoteConfig())
        assertNull(store.getCachedUntil())
        assertEquals(installation, store.getOrCreateSessionId())
    }

    @Test
    fun aSignInRightAfterASignOutKeepsItsUser() = runBlocking {
        // The sign-out's clearing (setAccount(null)) is queued before the sign-in saves its user (AuthRepository.verifyCode);
        // unordered, the clearing came last in about half the rounds.
        val store = PreferenceStore(app)
        // Each of the 20 rounds caches a subscription, clears the account, saves a user, and waits
        // up to 10 s for the clearing to remove the subscription before checking that the user
        // survived.
        repeat(20) {
            store.saveReadTimestamps(subscription(OffsetDateTime.now().plusDays(3)))
            store.setAccount(null)
            store.saveUserId("user-2")
            withTimeout(10_000) { while (store.loadRemoteConfig() != null) delay(10) }
            assertEquals("user-2", store.readUserId())
        }
    }

    @Test
    fun cachedAccessThatEndedGivesNoAccess() = runBlocking {
        val store = PreferenceStore(app)
        // A period that ended a minute ago: the subscription is still cached with its status, but
        // getCachedUntil gives null and access is inactive.
        store.saveReadTimestamps(subscription(OffsetDateTime.now().minusMinutes(1)))
        assertEquals("active", store.loadRemoteConfig()?.status)
        assertNull(store.getCachedUntil())
        assertFalse(store.isAccessActive())
    }

    @Test
    fun defaultSoundsDropUnknownKindsAndFallBackToTheLegacyMelody() = runBlocking {
        val store = NewsRepository(app)
        // With nothing stored, loadMusicTracks gives null, not an empty result.
        assertNull(store.loadMusicTracks())

        // Written straight into the DataStore: one VOICE track and one of kind VIDEO, which the
        // loader drops.
        CaptureSequencer.store(app).edit {
            it[AppPreferenceKeys.soundTracksJson] =
                """[{"uri":"content://voice/1","kind":"VOICE","title":"Утро"},{"uri":"content://x","kind":"VIDEO","title":"x"}]"""
            it[AppPreferenceKeys.soundShuffle] = true
            it[AppPreferenceKeys.soundGain] = 12f
            it[AppPreferenceKeys.soundVolume] = 0.5f
            it[AppPreferenceKeys.legacyMelodyId] = "content://melody/2"
        }
        val stored = store.loadMusicTracks()!!
        assertEquals(listOf("content://voice/1"), stored.sources.map { it.uri })
        assertEquals(AudioSource.VOICE, stored.sources.single().kind)
        // One source left: nothing to shuffle between.
        assertFalse(stored.randomize)
        // A stored gain of 12 comes back as a music volume of 10, and the stored volume of 0.5
        // comes back as the voice volume.
        assertEquals(10f, stored.musicVolume)
        assertEquals(0.5f, stored.voiceVolume)
        assertFalse(stored.gradualVolume)

        // Without the tracks JSON, the legacyMelodyId URI becomes the single source, as MUSIC.
        CaptureSequencer.store(app).edit { it.remove(AppPreferenceKeys.soundTracksJson) }
        val legacy = store.loadMusicTracks()!!.sources.single()
        assertEquals("content://melody/2", legacy.uri)
        assertEquals(AudioSource.MUSIC, legacy.kind)
    }

    @Test
    fun readyUpdateIsReadOnlyWhenEveryRequiredFieldIsStored() = runBlocking {
        val store = NewsRepository(app)
        // Six pending-news keys are written; the loader maps them to an update with versionCode
        // 42, versionName 1.4.2, mandatory false and an empty changelog.
        CaptureSequencer.store(app).edit {
            it[AppPreferenceKeys.pendingNewsIndex] = 42
            it[AppPreferenceKeys.pendingNewsId] = "1.4.2"
            it[AppPreferenceKeys.pendingNewsTitle] = "/data/update.apk"
            it[AppPreferenceKeys.pendingNewsTimestamp] = 1024L
            it[AppPreferenceKeys.pendingNewsText] = "ab12"
            it[AppPreferenceKeys.pendingNewsLink] = "cd34"
        }
        val update = store.loadNewsItem()!!
        assertEquals(42, update.versionCode)
        assertEquals("1.4.2", update.versionName)
        assertFalse(update.mandatory)
        assertEquals(emptyList<String>(), update.changelog)

        // Removing one required key, here pendingNewsText, makes loadNewsItem return null.
        CaptureSequencer.store(app).edit { it.remove(AppPreferenceKeys.pendingNewsText) }
        assertNull(store.loadNewsItem())
    }

    @Test
    fun deckItemsComeOncePerShuffledRound() = runBlocking {
        val store = NewsRepository(app)
        val items = arrayListOf("a", "b", "c", "not valid!")
        // "not valid!" is never handed out, so three picks cover exactly a, b and c.
        val round = (1..3).map { store.nextDeckItem("Deck-1", items, null) }
        assertEquals(setOf("a", "b", "c"), round.toSet())
        // A new round starts once every item was picked, and skips the current one.
        val next = store.nextDeckItem("Deck-1", items, "a")
        assertTrue(next in setOf("b", "c"))
        // A list whose only item is not valid gives null.
        assertNull(store.nextDeckItem("Deck-1", arrayListOf("not valid!"), null))
    }

    @Test
    fun trustedTimeIsKeptAndAWallClockBehindItIsIgnored() = runBlocking {
        val store = PreferenceStore(app)
        // An access check stores the time it trusted (the first commit's edit lambda, SubscriptionTimestampJob).
        val trusted = store.currentTrustedTime()
        // currentTrustedTime writes the time it returns to lastTrustedTimeEpochMs.
        assertEquals(trusted, CaptureSequencer.store(app).data.first()[AppPreferenceKeys.lastTrustedTimeEpochMs])
        // A stored time ahead of the wall clock (the clock was set back) is what the next check trusts.
        val ahead = trusted + 3_600_000L
        CaptureSequencer.store(app).edit { it[AppPreferenceKeys.lastTrustedTimeEpochMs] = ahead }
        // Stored an hour ahead of the wall clock, the stored value is what is returned.
        assertEquals(ahead, store.currentTrustedTime())
    }
}
