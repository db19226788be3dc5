// Compose join: modifier.ModifierCompanion = androidx.compose.ui.Modifier.Companion under the renamed files' name: Empty = Modifier (the empty modifier).
package modifier;
public final class ModifierCompanion {
    private ModifierCompanion() {}
    public static final Modifier Empty = new Modifier(androidx.compose.ui.Modifier.Companion);
}
