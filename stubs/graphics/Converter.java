// Compose join: graphics.Converter = androidx.compose.ui.graphics statics under the renamed files' name: base = RectangleShape (Modifier.background's default shape), colorOf(argb) = Color(argb) packed (y3.y_2.d).
package graphics;
public final class Converter {
    private Converter() {}
    public static final androidx.compose.ui.graphics.Shape base = androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape();
    public static long colorOf(long argb) { return y3.y_2.d(argb); }
}
