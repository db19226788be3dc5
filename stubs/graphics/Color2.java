// Compose join: graphics.Color2 = androidx.compose.ui.graphics.Color constants as the renamed files name them: BLACK = Color.Black (the other names callers use, app colours among them, are not declared yet).
package graphics;
public final class Color2 {
    private Color2() {}
    public static final long BLACK = y3.ColorJoin.black();
}
