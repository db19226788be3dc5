/** kotlin.text.StringsKt statics under their R8-merged obfuscated names; each forwards to the real function. */
package he;

import java.util.List;

public final class l_2 {
    private l_2() {
    }

    /** CharSequence.isBlank() (a null string counts as blank) */
    public static boolean k0(CharSequence text) {
        return text == null || kotlin.text.StringsKt.isBlank(text);
    }

    /** String.take(n) */
    public static String B0(int n, String text) {
        return kotlin.text.StringsKt.take(text, n);
    }

    /** CharSequence.trim() */
    public static CharSequence C0(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }

    /** CharSequence.split(vararg delimiters) with ignoreCase false and no limit */
    public static List<String> v0(CharSequence text, char[] delimiters) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }

    /** CharSequence.lineSequence() */
    public static kotlin.sequences.Sequence<String> n0(CharSequence text) {
        return kotlin.text.StringsKt.lineSequence(text);
    }

    /** CharSequence.indexOf(string, startIndex, ignoreCase) */
    public static int f0(CharSequence text, String other, int startIndex, boolean ignoreCase) {
        return kotlin.text.StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }
}
