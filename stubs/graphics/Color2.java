// Compose join: graphics.Color2 = androidx.compose.ui.graphics.Color constants as the renamed files name them: BLACK = Color.Black (the other names callers use, app colours among them, are not declared yet).
package graphics;
public final class Color2 {
    private Color2() {}
    public static final long BLACK = y3.ColorJoin.black();
    /** Color.Black under the name the difficulty and deck cards use */
    public static final long base = BLACK;
    /** color.copy(alpha = alpha) */
    public static long blend(float alpha, long color) { return y3.ColorJoin.withAlpha(alpha, color); }
    /** Color.White, the neutral border colour a card draws at a low alpha */
    public static final long BORDER_COLOR = y3.ColorJoin.white();
    /** Color.White, the service shutdown notice's text (HomeScreenContent kind 5) on the app's dark background */
    public static final long TEXT_COLOR = y3.ColorJoin.white();
    /** color.copy(alpha = alpha) */
    public static long withAlpha(float alpha, long color) { return y3.ColorJoin.withAlpha(alpha, color); }
    /** Color.White, the main text colour on the app's dark screens */
    public static final long PRIMARY = y3.ColorJoin.white();
}
