// Compose join: y3.c_2 = androidx AndroidCanvas statics as R8 left them: a(canvas) = canvas.nativeCanvas.
package y3;

public class c_2 {
    protected c_2() {}
    public static android.graphics.Canvas a(androidx.compose.ui.graphics.Canvas canvas) {
        return androidx.compose.ui.graphics.AndroidCanvas_androidKt.getNativeCanvas(canvas);
    }
}
