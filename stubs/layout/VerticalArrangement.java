// Compose join: layout.VerticalArrangement = androidx.compose.foundation.layout.Arrangement.Vertical as the renamed files type it: the c2.d_2 holder.
package layout;
public class VerticalArrangement extends c2.d_2 {
    public VerticalArrangement(androidx.compose.foundation.layout.Arrangement.Vertical real) { super(real); }
}
