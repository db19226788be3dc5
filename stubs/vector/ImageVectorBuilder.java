// Compose join: vector.ImageVectorBuilder = androidx.compose.ui.graphics.vector.ImageVector.Builder as the renamed files build it: new ImageVectorBuilder(name, w, h, viewportW, viewportH, tint, blendMode, autoMirror, mask) is its default constructor (mask verbatim); addPath(builder, nodes, fill) = addPath(pathData, DefaultFillType, fill) with the other defaults; build() gives a vector.ImageVector.
package vector;

import androidx.compose.ui.graphics.Brush;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

/**
 * Calls ImageVector.Builder's synthetic default-argument constructor and addPath through method
 * handles; addPath fixes the fill type and passes only the path nodes and the fill, and build
 * wraps the result in a vector.ImageVector.
 */
public final class ImageVectorBuilder implements join.Held {
    private static final MethodHandle NEW;
    private static final MethodHandle ADD_PATH;
    static {
        try {
            Class<?> b = androidx.compose.ui.graphics.vector.ImageVector.Builder.class;
            NEW = MethodHandles.publicLookup().findConstructor(b, MethodType.methodType(void.class, String.class, float.class,
                    float.class, float.class, float.class, long.class, int.class, boolean.class, int.class,
                    kotlin.jvm.internal.DefaultConstructorMarker.class));
            ADD_PATH = MethodHandles.publicLookup().findStatic(b, "addPath-oIyEayM$default", MethodType.methodType(b, b, List.class,
                    int.class, String.class, Brush.class, float.class, Brush.class, float.class, float.class, int.class, int.class,
                    float.class, float.class, float.class, float.class, int.class, Object.class));
        } catch (ReflectiveOperationException e) { throw new ExceptionInInitializerError(e); }
    }
    public final androidx.compose.ui.graphics.vector.ImageVector.Builder real;

    public ImageVectorBuilder(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight,
                              long tintColor, int tintBlendMode, boolean autoMirror, int mask) {
        try {
            real = (androidx.compose.ui.graphics.vector.ImageVector.Builder) NEW.invokeExact(name, defaultWidth, defaultHeight,
                    viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror, mask, (kotlin.jvm.internal.DefaultConstructorMarker) null);
        } catch (Throwable t) { throw join.Join.sneaky(t); }
    }
    @Override public Object held() { return real; }

    /** builder.addPath(pathData = nodes, pathFillType = DefaultFillType, fill = fill); mask: pathData, pathFillType and fill given */
    public static void addPath(ImageVectorBuilder builder, List nodes, Object fill) {
        Brush brush = (Brush) join.Join.unhold(fill);
        try {
            // 0x3FFF & ~0b1011 = 0x3FF4, so the zeros and nulls passed for the set bits give way
            // to their defaults.
            Object r = (androidx.compose.ui.graphics.vector.ImageVector.Builder) ADD_PATH.invokeExact(builder.real, nodes,
                    ImageVectorDefaults.DEFAULT_FILL_TYPE, (String) null, brush, 0f, (Brush) null, 0f, 0f, 0, 0, 0f, 0f, 0f, 0f,
                    0x3FFF & ~0b1011, (Object) null);
        } catch (Throwable t) { throw join.Join.sneaky(t); }
    }
    public ImageVector build() { return new ImageVector(real.build()); }
}
