// Compose join: app.alarm.store.Composer = alias of b3.m0_2 (androidx Composer view) used by the partly renamed files.
package app.alarm.store;
public class Composer extends m0_2 {
    /** Composer.Empty as the renamed files compare it with rememberedValue() (the real-named one): the real object. */
    public static final Object Empty = androidx.compose.runtime.Composer.Companion.getEmpty();
    protected Composer(androidx.compose.runtime.Composer real) { super(real); }
}
