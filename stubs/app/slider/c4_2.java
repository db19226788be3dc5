// Compose join: app.slider.c4_2 = material3 SurfaceKt as R8 left it: a = Surface-T9BRK9s(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content), masks passed through verbatim.
package app.slider;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function2;

public final class c4_2 {
    private c4_2() {}
    private static final MethodHandle SURFACE;
    static {
        try {
            SURFACE = MethodHandles.publicLookup().findStatic(androidx.compose.material3.SurfaceKt.class, "Surface-T9BRK9s",
                MethodType.methodType(void.class, Modifier.class, Shape.class, long.class, long.class, float.class, float.class,
                    BorderStroke.class, Function2.class, Composer.class, int.class, int.class));
        } catch (ReflectiveOperationException e) { throw new ExceptionInInitializerError(e); }
    }

    /** Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content) */
    public static void a(Modifier modifier, Shape shape, long color, long contentColor, float tonalElevation, float shadowElevation,
                         BorderStroke border, Object content, Composer composer, int changed, int dflt) {
        Modifier m = (Modifier) join.Join.unhold(modifier);
        Shape s = (Shape) join.Join.unhold(shape);
        Object real = join.Join.unhold(content);
        Function2 block = (Function2) (real instanceof androidx.compose.runtime.internal.ComposableLambda ? real : join.Join.adapt(content));
        Composer c = b3.m0_2.real(composer);
        try {
            SURFACE.invokeExact(m, s, color, contentColor, tonalElevation, shadowElevation, border, block, c, changed, dflt);
        } catch (RuntimeException | Error e) { throw e; } catch (Throwable t) { throw new RuntimeException(t); }
        b3.m0_2.sync(composer);
    }
}
