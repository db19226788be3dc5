// Compose join: layout.FillModifier = androidx.compose.foundation.layout.FillElement (fillMaxSize/fillMaxWidth elements) as the renamed files type it: an r3.p_2 holding the real modifier.
package layout;
public final class FillModifier extends r3.p_2 {
    public FillModifier(androidx.compose.ui.Modifier real) { super(real); }
}
