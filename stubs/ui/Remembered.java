// Compose join: ui.Remembered = ComposedModifierKt.materializeModifier under HomeScreenContent's name (ui.ModifierMaterializer).
package ui;
public final class Remembered {
    private Remembered() {}
    public static Modifier rememberModifier(androidx.compose.runtime.Composer c, androidx.compose.ui.Modifier m) { return ModifierMaterializer.materialize(c, m); }
}
