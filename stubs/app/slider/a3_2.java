// Compose join: app.slider.a3_2 = material3 ScaffoldKt as R8 left it: a = Scaffold-TvnljyQ (through a MethodHandle: the name is mangled) with its masks passed through verbatim; b = its private ScaffoldLayout-FMILGgc through the public access$ accessor.
package app.slider;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class a3_2 {
    private a3_2() {}
    private static final MethodHandle SCAFFOLD;
    private static final MethodHandle LAYOUT;
    static {
        // Both handles are looked up once when the class loads; if either mangled name is missing
        // from the material3 in use, loading fails with ExceptionInInitializerError, and later
        // uses fail with NoClassDefFoundError.
        try {
            LAYOUT = MethodHandles.publicLookup().findStatic(androidx.compose.material3.ScaffoldKt.class, "access$ScaffoldLayout-FMILGgc",
                MethodType.methodType(void.class, int.class, Function2.class, Function3.class, Function2.class, Function2.class,
                    WindowInsets.class, Function2.class, Composer.class, int.class));
            SCAFFOLD = MethodHandles.publicLookup().findStatic(androidx.compose.material3.ScaffoldKt.class, "Scaffold-TvnljyQ",
                MethodType.methodType(void.class, Modifier.class, Function2.class, Function2.class, Function2.class, Function2.class,
                    int.class, long.class, long.class, WindowInsets.class, Function3.class, Composer.class, int.class, int.class));
        } catch (ReflectiveOperationException e) { throw new ExceptionInInitializerError(e); }
    }

    /** Scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition, containerColor, contentColor, contentWindowInsets, content). */
    public static void a(Object modifier, Object topBar, Object bottomBar, Object snackbarHost, Object floatingActionButton,
                         int fabPosition, long containerColor, long contentColor, Object contentWindowInsets, Object content,
                         Composer composer, int changed, int dflt) {
        Modifier m = (Modifier) join.Join.unhold(modifier);
        Function2 top = (Function2) join.Join.unhold(topBar);
        Function2 bottom = (Function2) join.Join.unhold(bottomBar);
        Function2 snackbar = (Function2) join.Join.unhold(snackbarHost);
        Function2 fab = (Function2) join.Join.unhold(floatingActionButton);
        WindowInsets insets = (WindowInsets) contentWindowInsets;
        Function3 body = (Function3) join.Join.unhold(content);
        Composer c = b3.m0_2.real(composer);
        try {
            SCAFFOLD.invokeExact(m, top, bottom, snackbar, fab, fabPosition, containerColor, contentColor, insets, body, c, changed, dflt);
        } catch (Throwable t) { throw join.Join.sneaky(t); }
        b3.m0_2.sync(composer);
    }

    /** ScaffoldLayout(fabPosition, topBar, content, snackbar, fab, contentWindowInsets, bottomBar), the Scaffold's private layout (its public accessor). */
    public static void b(int fabPosition, Object topBar, Object content, Object snackbar, Object fab, Object contentWindowInsets,
                         Object bottomBar, Composer composer, int changed) {
        Composer c = b3.m0_2.real(composer);
        try {
            LAYOUT.invokeExact(fabPosition, (Function2) slot(topBar), (Function3) slot(content), (Function2) slot(snackbar), (Function2) slot(fab),
                (WindowInsets) join.Join.unhold(contentWindowInsets), (Function2) slot(bottomBar), c, changed);
        } catch (Throwable t) { throw join.Join.sneaky(t); }
        b3.m0_2.sync(composer);
    }

    /** The real ComposableLambda of a decompiled l3.g_2, or the decompiled block adapted. */
    private static Object slot(Object content) {
        Object real = join.Join.unhold(content);
        return real instanceof androidx.compose.runtime.internal.ComposableLambda ? real : join.Join.adapt(content);
    }
}
