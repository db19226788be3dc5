// Compose join: ui.Modifier = androidx.compose.ui.Modifier as the renamed files type it: an r3.p_2 (Modifier holder); what ui.ModifierMaterializer.materialize returns.
package ui;
public class Modifier extends r3.p_2 {
    public Modifier(androidx.compose.ui.Modifier real) { super(r3.p_2.real(real)); }
}
