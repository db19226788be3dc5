/*
 * Packs a density and a font scale into one long, density in the high 32 bits, and formats such a
 * value back into text.
 */
package ui.density;

public abstract class InlineDensityUtil {

    public static final long UNSPECIFIED;
    public static final int kDefaultZero;

    static {
        kDefaultZero = 0;
        UNSPECIFIED = packDensity(Float.NaN, Float.NaN);
    }

    public static long packDensity(float density, float fontScale) {
        long hi = (long) Float.floatToRawIntBits(density) << 32;
        // The mask stops sign extension from overwriting the high half; packDensity(2.0f, 1.0f)
        // gives 0x400000003F800000.
        long lo = Float.floatToRawIntBits(fontScale) & 0xFFFFFFFFL;
        return hi | lo;
    }

    public static String describeDensity(long packed) {
        float hi = Float.intBitsToFloat((int) (packed >> 32));
        float lo = Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
        return "InlineDensity(density=" + hi + ", fontScale=" + lo + ")";
    }
}
