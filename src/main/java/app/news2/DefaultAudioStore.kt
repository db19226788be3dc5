package app.news2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import ah.AlarmAudioSource
import kotlinx.serialization.encodeToString

// The writer of the default sound settings that loadMusicTracks reads (AppPreferenceKeys: the sources as JSON,
// randomize, music and voice volume, gradual volume), written from its caller saveAudioSelection (app/billing).

/** The settings DataStore the default sound lives in. */
val NewsRepository.database: DataStore<Preferences>
    get() = CaptureSequencer.store(application)

/** No default sound: the stored sources and their settings are removed. */
suspend fun NewsRepository.clear() {
    database.edit { prefs ->
        prefs.remove(AppPreferenceKeys.soundTracksJson)
        prefs.remove(AppPreferenceKeys.soundShuffle)
        prefs.remove(AppPreferenceKeys.soundGain)
        prefs.remove(AppPreferenceKeys.soundVolume)
        prefs.remove(AppPreferenceKeys.soundLoop)
    }
}

/** The default sound: [stored] (the [selection] as kept) with the volumes and flags of [settings]. */
@Suppress("UNUSED_PARAMETER")
suspend fun NewsRepository.save(stored: List<StoredAlarmAudioSource>, settings: DefaultAlarmAudio, selection: List<AlarmAudioSource>) {
    database.edit { prefs ->
        prefs[AppPreferenceKeys.soundTracksJson] = NewsRepository.json.encodeToString(stored)
        prefs[AppPreferenceKeys.soundShuffle] = settings.randomize
        prefs[AppPreferenceKeys.soundGain] = settings.musicVolume
        prefs[AppPreferenceKeys.soundVolume] = settings.voiceVolume
        prefs[AppPreferenceKeys.soundLoop] = settings.gradualVolume
    }
}
