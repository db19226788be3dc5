package app.news2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * The name under which NewsRepository reaches the app's settings DataStore ([dataStore] of
 * AppSettings.kt, compiled as AppSettingsKt.getDataStore).
 */
object CaptureSequencer {
    fun store(context: Context): DataStore<Preferences> = context.dataStore
}
