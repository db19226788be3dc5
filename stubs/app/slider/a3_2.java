// Compose join: app.slider.a3_2 = material3 ScaffoldKt as R8 left it: a = Scaffold-TvnljyQ (through a MethodHandle: the name is mangled) with its masks passed through verbatim.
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
    static {
        try {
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
}
