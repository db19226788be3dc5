// Compose join: app.slider.j0_2 = material3 ColorScheme (final) as decompiled code builds and reads it: a holder of the real scheme; new j0_2(48 colours) in the constructor's order (material3 1.4.0), field w = error as R8 named it (alias y2.j0_2 subclasses it).
package app.slider;

import androidx.compose.material3.ColorScheme;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

public class j0_2 implements join.Held {
    private static final MethodHandle NEW;
    private static final MethodHandle ERROR;
    static {
        try {
            Class<?>[] types = new Class<?>[49];
            java.util.Arrays.fill(types, long.class);
            types[48] = kotlin.jvm.internal.DefaultConstructorMarker.class;
            ERROR = MethodHandles.publicLookup().findVirtual(ColorScheme.class, "getError-0d7_KjU", MethodType.methodType(long.class));
            NEW = MethodHandles.publicLookup().findConstructor(ColorScheme.class, MethodType.methodType(void.class, types));
        } catch (ReflectiveOperationException e) { throw new ExceptionInInitializerError(e); }
    }
    public final ColorScheme real;
    /** error (R8 named the ColorScheme fields a, b, ... in constructor order: primary a ... error w) */
    public final long w;

    public j0_2(ColorScheme real) { this.real = real; this.w = get(ERROR, real); }
    private static long get(MethodHandle getter, ColorScheme s) {
        try { return (long) getter.invokeExact(s); } catch (Throwable t) { throw join.Join.sneaky(t); }
    }

    /** ColorScheme(primary, onPrimary, ... onTertiaryFixedVariant): the 48 colours of material3 1.4.0's constructor, in its order. */
    public j0_2(long p0, long p1, long p2, long p3, long p4, long p5, long p6, long p7, long p8, long p9, long p10, long p11, long p12, long p13, long p14, long p15, long p16, long p17, long p18, long p19, long p20, long p21, long p22, long p23, long p24, long p25, long p26, long p27, long p28, long p29, long p30, long p31, long p32, long p33, long p34, long p35, long p36, long p37, long p38, long p39, long p40, long p41, long p42, long p43, long p44, long p45, long p46, long p47) {
        this(make(new Object[] {p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20, p21, p22, p23, p24, p25, p26, p27, p28, p29, p30, p31, p32, p33, p34, p35, p36, p37, p38, p39, p40, p41, p42, p43, p44, p45, p46, p47, null}));
    }
    private static ColorScheme make(Object[] args) {
        try { return (ColorScheme) NEW.invokeWithArguments(args); } catch (Throwable t) { throw join.Join.sneaky(t); }
    }
    @Override public Object held() { return real; }
    @Override public boolean equals(Object o) { return o instanceof j0_2 ? ((j0_2) o).real.equals(real) : real.equals(o); }
    @Override public int hashCode() { return real.hashCode(); }
}
