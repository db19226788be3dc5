// Compose join: a3.d_2 = material3's ColorDarkTokens (internal there): the 25 dark tokens AppTheme's darkColorScheme(...) left at their defaults, read from the real tokens; R8 named them in alphabetical order of the token names (checked against their slots in the ColorScheme constructor).
package a3;

import androidx.compose.material3.tokens.ColorDarkTokens;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

public final class d_2 {
    private d_2() {}
    /** ColorDarkTokens.get<name>-0d7_KjU() (a mangled getter, so through a MethodHandle) */
    private static long tok(String name) {
        try {
            return (long) MethodHandles.publicLookup().findVirtual(ColorDarkTokens.class, "get" + name + "-0d7_KjU",
                    MethodType.methodType(long.class)).invoke(ColorDarkTokens.INSTANCE);
        } catch (Throwable t) { throw join.Join.sneaky(t); }
    }
    public static final long a = tok("ErrorContainer");
    public static final long b = tok("InverseOnSurface");
    public static final long c = tok("InversePrimary");
    public static final long d = tok("InverseSurface");
    public static final long e = tok("OnErrorContainer");
    public static final long f = tok("OnPrimaryFixed");
    public static final long g = tok("OnPrimaryFixedVariant");
    public static final long h = tok("OnSecondaryFixed");
    public static final long i = tok("OnSecondaryFixedVariant");
    public static final long j = tok("OnTertiaryContainer");
    public static final long k = tok("OnTertiaryFixed");
    public static final long l = tok("OnTertiaryFixedVariant");
    public static final long m = tok("PrimaryFixed");
    public static final long n = tok("PrimaryFixedDim");
    public static final long o = tok("Scrim");
    public static final long p = tok("SecondaryFixed");
    public static final long q = tok("SecondaryFixedDim");
    public static final long r = tok("SurfaceBright");
    public static final long s = tok("SurfaceContainerHighest");
    public static final long t = tok("SurfaceContainerLow");
    public static final long u = tok("SurfaceContainerLowest");
    public static final long v = tok("SurfaceDim");
    public static final long w = tok("TertiaryContainer");
    public static final long x = tok("TertiaryFixed");
    public static final long y = tok("TertiaryFixedDim");
}
