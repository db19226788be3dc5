// Compose join: app.alarm.store.ComposerMarkers = Composer.Empty as the merged file (AppUtilsKt) compares rememberedValue() with it.
package app.alarm.store;

public final class ComposerMarkers {
    private ComposerMarkers() {}
    public static final Object EMPTY = androidx.compose.runtime.Composer.Companion.getEmpty();
}
