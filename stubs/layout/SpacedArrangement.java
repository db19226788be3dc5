// Compose join: layout.SpacedArrangement = Arrangement.HorizontalOrVertical as the renamed files type Arrangements.spacedBy's result: the c2.g_2 holder.
package layout;
public class SpacedArrangement extends c2.g_2 {
    public SpacedArrangement(androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical real) { super(real); }
}
