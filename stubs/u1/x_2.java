// Compose join: u1.x_2 = compose-animation's AnimatedVisibilityKt as R8 left it: b = ColumnScope.AnimatedVisibility(visible, modifier, enter, exit, label, content) without its unused receiver (the $changed mask keeps the receiver's slot) and with its defaults inlined (a null modifier or label takes the default); enter and exit come from u1.m0_2.
package u1;

import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function3;

public final class x_2 {
    private x_2() {}

    private static final MethodHandle ANIMATED_VISIBILITY;
    static {
        try {
            ANIMATED_VISIBILITY = MethodHandles.publicLookup().findStatic(androidx.compose.animation.AnimatedVisibilityKt.class, "AnimatedVisibility",
                MethodType.methodType(void.class, androidx.compose.foundation.layout.ColumnScope.class, boolean.class, Modifier.class, EnterTransition.class, ExitTransition.class, String.class,
                    Function3.class, Composer.class, int.class, int.class));
        } catch (ReflectiveOperationException e) { throw new ExceptionInInitializerError(e); }
    }

    public static void b(boolean visible, r3.p_2 modifier, m0_2.Enter enter, m0_2.Exit exit, String label, l3.g_2 content, Composer composer, int changed) {
        Modifier m = modifier == null ? Modifier.Companion : (Modifier) join.Join.unhold(modifier);
        String l = label == null ? "AnimatedVisibility" : label;
        Function3 c = (Function3) content.real;
        Composer real = b3.m0_2.real(composer);
        try {
            ANIMATED_VISIBILITY.invokeExact((androidx.compose.foundation.layout.ColumnScope) androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE, visible, m, enter.real, exit.real, l, c, real, changed, 0);
        } catch (Throwable t) { throw join.Join.sneaky(t); }
        b3.m0_2.sync(composer);
    }
}
