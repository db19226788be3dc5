/** kotlin.ranges.RangesKt (coerceIn) under its R8-merged obfuscated name za.f_2; each forwards to the real function. */
package za;

public final class f_2 {
    private f_2() {
    }

    /** value.coerceIn(min, max) */
    public static int j(int value, int min, int max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }

    /** value.coerceIn(min, max) */
    public static float i(float value, float min, float max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }
}
