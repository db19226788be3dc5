// Compose join: app.slider.m1_2 = material3 IconKt as R8 left it: b = Icon-ww6aTOc(ImageVector, contentDescription, modifier, tint), same shape, masks verbatim (alias y2.m1_2 subclasses it).
package app.slider;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

public class m1_2 {
    protected m1_2() {}
    private static final MethodHandle ICON;
    static {
        try {
            ICON = MethodHandles.publicLookup().findStatic(androidx.compose.material3.IconKt.class, "Icon-ww6aTOc",
                MethodType.methodType(void.class, ImageVector.class, String.class, Modifier.class, long.class,
                    Composer.class, int.class, int.class));
        } catch (ReflectiveOperationException e) { throw new ExceptionInInitializerError(e); }
    }
    public static void b(ImageVector icon, String contentDescription, Modifier modifier, long tint, Composer composer, int changed, int dflt) {
        Modifier m = (Modifier) join.Join.unhold(modifier);   // typed local for invokeExact
        Composer c = b3.m0_2.real(composer);
        try {
            ICON.invokeExact(icon, contentDescription, m, tint, c, changed, dflt);
        } catch (Throwable t) { throw join.Join.sneaky(t); }
        b3.m0_2.sync(composer);
    }
}
