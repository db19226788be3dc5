// Made-up name of R8-merged Kotlin stdlib helpers: roundToInt = kotlin.math.roundToInt.
package collections;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int roundToInt(float value) {
        return kotlin.math.MathKt.roundToInt(value);
    }
}
