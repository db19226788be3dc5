/*
 * Keeps one ready app update in the DataStore from CaptureSequencer.store. save writes all eight
 * of its fields in one edit, and clear removes the same eight keys in one edit. load reads the
 * record back through NewsRepository.loadNewsItem. Each pendingUpdates access builds a new store
 * that holds nothing but the application.
 */
package ru.milevik.app.feature.update

import androidx.datastore.preferences.core.edit
import app.news2.AppPreferenceKeys
import app.news2.CaptureSequencer
import app.news2.NewsRepository
import app.news2.ReadyAppUpdate
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.milevik.app.MilevikApplication

/**
 * The verified update waiting to be installed, kept in the app's DataStore under the update keys of
 * AppPreferenceKeys (NewsRepository.loadNewsItem reads the same record).
 */
class PendingUpdateStore(private val application: MilevikApplication) {
    /**
     * load depends on loadNewsItem decoding the same keys save writes, so any change to the key
     * mapping below needs the matching change there.
     */
    suspend fun load(): ReadyAppUpdate? = NewsRepository(application).loadNewsItem()

    suspend fun save(update: ReadyAppUpdate) {
        // The keys carry news names that do not match the fields: versionName goes to
        // pendingNewsId, a null apkPath is stored as an empty string, and the changelog is kept as
        // JSON text.
        CaptureSequencer.store(application).edit { prefs ->
            prefs[AppPreferenceKeys.pendingNewsIndex] = update.versionCode
            prefs[AppPreferenceKeys.pendingNewsId] = update.versionName
            prefs[AppPreferenceKeys.pendingNewsTitle] = update.apkPath.orEmpty()
            prefs[AppPreferenceKeys.pendingNewsTimestamp] = update.sizeBytes
            prefs[AppPreferenceKeys.pendingNewsText] = update.sha256
            prefs[AppPreferenceKeys.pendingNewsLink] = update.signatureSha256
            prefs[AppPreferenceKeys.pendingNewsFlag] = update.mandatory
            prefs[AppPreferenceKeys.pendingNewsTagsJson] = Json.encodeToString(update.changelog)
        }
    }

    suspend fun clear() {
        CaptureSequencer.store(application).edit { prefs ->
            prefs.remove(AppPreferenceKeys.pendingNewsIndex)
            prefs.remove(AppPreferenceKeys.pendingNewsId)
            prefs.remove(AppPreferenceKeys.pendingNewsTitle)
            prefs.remove(AppPreferenceKeys.pendingNewsTimestamp)
            prefs.remove(AppPreferenceKeys.pendingNewsText)
            prefs.remove(AppPreferenceKeys.pendingNewsLink)
            prefs.remove(AppPreferenceKeys.pendingNewsFlag)
            prefs.remove(AppPreferenceKeys.pendingNewsTagsJson)
        }
    }
}

/** The app's pending-update store, as AppUpdateWorker reaches it. */
val MilevikApplication.pendingUpdates: PendingUpdateStore
    get() = PendingUpdateStore(this)
