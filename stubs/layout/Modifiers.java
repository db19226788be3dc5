// Compose join: layout.Modifiers = androidx.compose.foundation.layout.SizeKt's modifiers under the renamed files' name: fillWidth = Modifier.fillMaxWidth(fraction) (c2.o1_2.c).
package layout;
public final class Modifiers {
    private Modifiers() {}
    /** size(dp) as HomeScreenContent's column sizes its spacer and chart: the height (Modifier.height) */
    public static ui.Modifier size(androidx.compose.ui.Modifier modifier, int dp) { return new ui.Modifier(c2.ModifierJoin.height(modifier, dp)); }
    public static r3.p_2 fillWidth(androidx.compose.ui.Modifier modifier, float fraction) { return c2.o1_2.c(modifier, fraction); }
}
