// Compose join: layout.Modifiers = androidx.compose.foundation.layout.SizeKt's modifiers under the renamed files' name: fillWidth = Modifier.fillMaxWidth(fraction) (c2.o1_2.c).
package layout;
public final class Modifiers {
    private Modifiers() {}
    public static r3.p_2 fillWidth(androidx.compose.ui.Modifier modifier, float fraction) { return c2.o1_2.c(modifier, fraction); }
}
