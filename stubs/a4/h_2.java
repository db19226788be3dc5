// Compose join: a4.h_2 = DrawStyle's Stroke as decompiled Java names it (a final Kotlin class): a holder of the real Stroke; a = width.
package a4;

import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.graphics.drawscope.Fill;
import androidx.compose.ui.graphics.drawscope.Stroke;

public final class h_2 {
    public final Stroke real;
    public final float a;

    public h_2(Stroke real) {
        this.real = real;
        this.a = real.getWidth();
    }

    /** The real DrawStyle behind a4.g_2 (Fill) or a4.h_2. */
    static DrawStyle real(Object style) {
        return style instanceof h_2 ? ((h_2) style).real : style == null ? null : Fill.INSTANCE;
    }
}
