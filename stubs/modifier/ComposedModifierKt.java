// Compose join: modifier.ComposedModifierKt = ComposedModifierKt.materializeModifier under the renamed files' name (r3.a_2.c).
package modifier;

import androidx.compose.runtime.Composer;

public final class ComposedModifierKt {
    private ComposedModifierKt() {}
    public static Modifier materialize(Composer c, androidx.compose.ui.Modifier m) { return new Modifier(r3.a_2.c(c, m)); }
}
