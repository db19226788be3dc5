// Compose join: y3.s_2 = androidx.compose.ui.graphics.Color (a value class, a long here) as R8 left its statics: b = Black, c = White (read from the call sites: a 0.72 scrim of b, "val white = c"), b(alpha, color) = copy(alpha), c(a, b) = equals; a = the boxed colour's value.
package y3;

public class s_2 {
    /** The colour's value, as a State of Color holds it boxed. */
    public final long a;
    protected s_2() { this(0L); }
    public s_2(long a) { this.a = a; }
    /** Color.Black */
    public static final long b = ColorJoin.black();
    /** Color.White */
    public static final long c = ColorJoin.white();
    /** color.copy(alpha = alpha) */
    public static long b(float alpha, long color) { return ColorJoin.withAlpha(alpha, color); }
    /** Color.equals-impl0 */
    public static boolean c(long a, long b) { return a == b; }
    /** Color.alpha, red, green, blue (getAlpha-impl ...), as MediaUtils.toArgbColor reads them */
    public static float d(long color) { return ColorJoin.alpha(color); }
    public static float h(long color) { return ColorJoin.red(color); }
    public static float g(long color) { return ColorJoin.green(color); }
    public static float e(long color) { return ColorJoin.blue(color); }
}
