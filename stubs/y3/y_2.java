// Compose join: y3.y_2 = androidx.compose.ui.graphics.ColorKt statics as R8 left them: d(argb) = Color(Long); k = drawOutline in a colour.
// R8 merged Outline into the same name: an instance holds one (y3.m0_2.a makes it), as app.animation.DispatchLambda kinds 22 and 24 hand it on.
package y3;

public class y_2 {
    protected y_2() { this.outline = null; }
    public final androidx.compose.ui.graphics.Outline outline;
    public y_2(androidx.compose.ui.graphics.Outline outline) { this.outline = outline; }
    /** Color(0xAARRGGBB) */
    public static long d(long argb) { return androidx.compose.ui.graphics.ColorKt.Color(argb); }
    public static void k(androidx.compose.ui.graphics.drawscope.DrawScope scope, y_2 outline, long color) {
        DispatchDrawNamesKt.drawOutlineOf(scope, outline.outline, color);
    }
    /** RectangleShape */
    public static final androidx.compose.ui.graphics.Shape b = androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape();
}
