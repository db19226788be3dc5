// Compose join: a4.d_2 (DrawScope) as Java code names it. Kotlin sees the typealias a4.d_2 = DrawScope (DrawAliases.kt); Java can't see a typealias, so it gets this holder of a real DrawScope, with the members R8 renamed: W = toPx(Dp), e = size, n0 = drawRoundRect$default, X = drawPath$default.
package a4;

import androidx.compose.ui.graphics.drawscope.DrawScope;

public class d_2 {
    public final DrawScope real;

    public d_2(DrawScope real) {
        this.real = real;
    }

    /** toPx(Dp) */
    public final float W(float dp) {
        return dp * real.getDensity();
    }

    /** size, packed */
    public final long e() {
        return DrawAliasesKt.e(real);
    }

    /** drawRoundRect$default; style is a4.g_2 (Fill) or a4.h_2 (Stroke) */
    public static void n0(d_2 scope, long color, long topLeft, long size, long cornerRadius, Object style, int mask) {
        DrawShapesKt.n0(DrawScope.Companion, scope.real, color, topLeft, size, cornerRadius, h_2.real(style), mask);
    }

    /** drawPath$default(path, color, style) */
    public static void X(d_2 scope, y3.i_2 path, long color, Object style, int mask) {
        DrawShapesKt.X(DrawScope.Companion, scope.real, path.real, color, h_2.real(style), mask);
    }
}
