// Compose join: modifier.Modifier = androidx.compose.ui.Modifier as the renamed files type it: an r3.p_2 (Modifier holder).
package modifier;
public class Modifier extends r3.p_2 {
    public Modifier(androidx.compose.ui.Modifier real) { super(r3.p_2.real(real)); }
    public static Modifier of(androidx.compose.ui.Modifier m) { return m instanceof Modifier ? (Modifier) m : new Modifier(m); }
}
