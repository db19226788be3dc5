// Compose join: graphics.LayoutScope = androidx.compose.ui.graphics.Brush as the renamed files type it (a sealed class, so a holder): what overscroll.Overscroll.overscroll paints.
package graphics;
public final class LayoutScope implements join.Held {
    public final androidx.compose.ui.graphics.Brush real;
    public LayoutScope(androidx.compose.ui.graphics.Brush real) { this.real = real; }
    @Override public Object held() { return real; }
}
