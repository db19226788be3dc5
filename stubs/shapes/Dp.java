// Compose join: shapes.Dp = androidx.compose.ui.unit.Dp (a value class, a float) as the renamed files box it: of(v) = v.dp.
package shapes;
public final class Dp {
    public final float value;
    private Dp(float value) { this.value = value; }
    public static Dp of(float value) { return new Dp(value); }
}
