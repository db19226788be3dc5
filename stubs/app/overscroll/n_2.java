// Compose join: app.overscroll.n_2 = foundation statics as R8 left them: b = Canvas(modifier, onDraw), g = Modifier.background(color, shape) (its JVM name is mangled: BackgroundJoin).
package app.overscroll;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function1;

public class n_2 {
    protected n_2() {}
    /** Canvas(modifier, onDraw) */
    public static void b(Modifier modifier, Function1 onDraw, Composer composer, int changed) {
        androidx.compose.foundation.CanvasKt.Canvas(r3.p_2.real(modifier), onDraw, b3.m0_2.real(composer), changed);
        b3.m0_2.sync(composer);
    }
    /** modifier.background(color, shape) */
    public static r3.p_2 g(Modifier modifier, long color, Shape shape) { return BackgroundJoin.background(modifier, color, shape); }
}
