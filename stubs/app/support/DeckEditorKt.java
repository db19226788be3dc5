// Obfuscated name of DataStore's PreferencesKeys builders (booleanPreferencesKey, stringPreferencesKey) as AppPreferenceKeys calls them.
package app.support;

import androidx.datastore.preferences.core.PreferencesKeys;
import app.preference.PreferenceKey;

public final class DeckEditorKt {
    private DeckEditorKt() {
    }

    public static PreferenceKey<Boolean> booleanKey(String name) {
        return new PreferenceKey<>(PreferencesKeys.booleanKey(name));
    }

    public static PreferenceKey<String> stringKey(String name) {
        return new PreferenceKey<>(PreferencesKeys.stringKey(name));
    }
}
