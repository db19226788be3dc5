// Compose join: layout.SizeModifiers = androidx.compose.foundation.layout.SizeKt under the renamed files' name: FILL_MAX_SIZE = Modifier.fillMaxSize() (the shared FillWholeMaxSize element).
package layout;
public final class SizeModifiers {
    private SizeModifiers() {}
    public static final FillModifier FILL_MAX_SIZE = new FillModifier(c2.ModifierJoin.fillMaxSize());
    /** Modifier.fillMaxWidth() (the shared FillWholeMaxWidth element) */
    public static final FillModifier FILL_WIDTH = new FillModifier(c2.ModifierJoin.fillMaxWidth());
    /** m.height(dp) */
    public static ui.Modifier height(androidx.compose.ui.Modifier m, int dp) { return new ui.Modifier(c2.ModifierJoin.height(m, dp)); }
    /** m.fillMaxWidth(fraction) */
    public static ui.Modifier fillMaxWidth(androidx.compose.ui.Modifier m, float fraction) { return new ui.Modifier(c2.ModifierJoin.fillMaxWidth(m, fraction)); }
}
