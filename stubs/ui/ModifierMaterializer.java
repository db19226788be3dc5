// Compose join: ui.ModifierMaterializer = ComposedModifierKt.materializeModifier under the renamed files' name (r3.a_2.c).
package ui;

import androidx.compose.runtime.Composer;

public final class ModifierMaterializer {
    private ModifierMaterializer() {}
    public static Modifier materialize(Composer c, androidx.compose.ui.Modifier m) { return new Modifier(r3.a_2.c(c, m)); }
}
