// Compose join: app.alarm.store.ComposerCompanion = Composer.Companion as the renamed files use it; Empty = the real Composer.Empty (they compare it with the real-named rememberedValue()).
package app.alarm.store;
public final class ComposerCompanion {
    private ComposerCompanion() {}
    public static final Object Empty = androidx.compose.runtime.Composer.Companion.getEmpty();
}
