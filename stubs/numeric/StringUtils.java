/** Declaration: kotlin.text.StringsKt's padStart under the made-up name numeric.StringUtils (R8 folded the pad char '0' in, as numeric.l_2.p0). */
package numeric;

public final class StringUtils {
    private StringUtils() {
    }

    /** s.padStart(length, '0') */
    public static String padStart(int length, String s) {
        return kotlin.text.StringsKt.padStart(s, length, '0');
    }
}
