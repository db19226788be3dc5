// Compose join: n5.k_2 = androidx.compose.ui.text.style.TextAlign's box as decompiled code builds it (new n5.k_2(3) = Center): holds the int, real() gives the real boxed TextAlign.
package n5;

import androidx.compose.ui.text.style.TextAlign;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

public class k_2 implements join.Held {
    private static final MethodHandle BOX;
    static {
        try {
            BOX = MethodHandles.publicLookup().findStatic(TextAlign.class, "box-impl", MethodType.methodType(TextAlign.class, int.class));
        } catch (ReflectiveOperationException e) { throw new ExceptionInInitializerError(e); }
    }
    /** the TextAlign value (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End) */
    public final int a;
    public k_2(int value) { this.a = value; }
    public TextAlign real() {
        try { return (TextAlign) BOX.invokeExact(a); } catch (Throwable t) { throw join.Join.sneaky(t); }
    }
    @Override public Object held() { return real(); }
    @Override public boolean equals(Object o) { return o instanceof k_2 && ((k_2) o).a == a; }
    @Override public int hashCode() { return a; }
}
