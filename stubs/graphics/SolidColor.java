// Compose join: graphics.SolidColor = androidx.compose.ui.graphics.SolidColor (a final Brush, constructor mangled) as the renamed files build it: new SolidColor(color) holds the real brush.
package graphics;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

public final class SolidColor implements join.Held {
    private static final MethodHandle NEW;
    static {
        try {
            NEW = MethodHandles.publicLookup().findConstructor(androidx.compose.ui.graphics.SolidColor.class,
                    MethodType.methodType(void.class, long.class, kotlin.jvm.internal.DefaultConstructorMarker.class));
        } catch (ReflectiveOperationException e) { throw new ExceptionInInitializerError(e); }
    }
    public final androidx.compose.ui.graphics.SolidColor real;
    public SolidColor(long color) {
        try {
            real = (androidx.compose.ui.graphics.SolidColor) NEW.invokeExact(color, (kotlin.jvm.internal.DefaultConstructorMarker) null);
        } catch (Throwable t) { throw join.Join.sneaky(t); }
    }
    @Override public Object held() { return real; }
    /**
     * Equals another holder of an equal brush and also an equal bare real SolidColor, whereas the
     * real class matches only its own type.
     */
    @Override public boolean equals(Object o) { return o instanceof SolidColor ? ((SolidColor) o).real.equals(real) : real.equals(o); }
    @Override public int hashCode() { return real.hashCode(); }
}
