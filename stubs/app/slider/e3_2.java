// Compose join: app.slider.e3_2 = material3's ShapesKt as R8 left it: a(token, composer) = the Shape of a ShapeKeyTokens (ShapeKeyTokens.value); CornerFull is CircleShape there, the only token the code passes.
package app.slider;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;

public class e3_2 {
    protected e3_2() {}
    public static Shape a(a3.r_2 token, Composer composer) {
        if (token == a3.r_2.c) return RoundedCornerShapeKt.getCircleShape();
        throw new IllegalArgumentException("shape token " + token.name);
    }
}
