// Compose join: runtime.RememberSentinel = Composer.Companion for the renamed files; EMPTY = the real Composer.Empty (compared with the real-named rememberedValue()).
package runtime;
public final class RememberSentinel {
    private RememberSentinel() {}
    public static final Object EMPTY = androidx.compose.runtime.Composer.Companion.getEmpty();
}
