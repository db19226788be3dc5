// Compose join: layout.SizeModifiers = androidx.compose.foundation.layout.SizeKt under the renamed files' name: FILL_MAX_SIZE = Modifier.fillMaxSize() (the shared FillWholeMaxSize element).
package layout;
public final class SizeModifiers {
    private SizeModifiers() {}
    public static final FillModifier FILL_MAX_SIZE = new FillModifier(c2.ModifierJoin.fillMaxSize());
}
