// Compose join: y3.y_2 = androidx.compose.ui.graphics.ColorKt statics as R8 left them: d(argb) = Color(Long).
package y3;

public class y_2 {
    protected y_2() {}
    /** Color(0xAARRGGBB) */
    public static long d(long argb) { return androidx.compose.ui.graphics.ColorKt.Color(argb); }
    /** RectangleShape */
    public static final androidx.compose.ui.graphics.Shape b = androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape();
}
