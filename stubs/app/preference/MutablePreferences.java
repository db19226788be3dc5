// Obfuscated name of DataStore's MutablePreferences (final in the library) as the compiled edit lambdas use it: holds the real one.
package app.preference;

public final class MutablePreferences {
    public final androidx.datastore.preferences.core.MutablePreferences prefs;

    public MutablePreferences(androidx.datastore.preferences.core.MutablePreferences prefs) {
        this.prefs = prefs;
    }

    public <T> T get(PreferenceKey<T> key) {
        return prefs.get(key.key);
    }

    public <T> void set(PreferenceKey<T> key, T value) {
        prefs.set(key.key, value);
    }

    public <T> void put(PreferenceKey<T> key, T value) {
        prefs.set(key.key, value);
    }

    public <T> T remove(PreferenceKey<T> key) {
        return prefs.remove(key.key);
    }
}
