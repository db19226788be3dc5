// Obfuscated name of DataStore's Preferences.Key (final in the library): holds the real key, which Kotlin callers use.
package app.preference;

import androidx.datastore.preferences.core.Preferences;

public final class PreferenceKey<T> {
    public final Preferences.Key<T> key;

    public PreferenceKey(String name) {
        this(new Preferences.Key<T>(name));
    }

    public PreferenceKey(Preferences.Key<T> key) {
        this.key = key;
    }

    public String getName() {
        return key.getName();
    }
}
