/** kotlin.collections.ArraysKt statics under their R8-merged obfuscated names; each forwards to the real function. */
package md;

import java.util.List;

public final class m_2 {
    private m_2() {
    }

    /** Array.asList() (what listOf(vararg) compiles to) */
    @SafeVarargs
    public static <T> List<T> Q(T... elements) {
        return kotlin.collections.ArraysKt.asList(elements);
    }

    /** FloatArray.firstOrNull() */
    public static Float j0(float[] array) {
        return kotlin.collections.ArraysKt.firstOrNull(array);
    }

    /** FloatArray.lastOrNull() */
    public static Float p0(float[] array) {
        return kotlin.collections.ArraysKt.lastOrNull(array);
    }

    /** Array.joinToString(separator, prefix, postfix) with the $default mask: bit 0 separator, bit 1 prefix, bit 2 postfix take their defaults. */
    public static String o0(Object[] array, CharSequence separator, CharSequence prefix, CharSequence postfix, int mask) {
        CharSequence sep = (mask & 1) != 0 || separator == null ? ", " : separator;
        CharSequence pre = (mask & 2) != 0 || prefix == null ? "" : prefix;
        CharSequence post = (mask & 4) != 0 || postfix == null ? "" : postfix;
        return kotlin.collections.ArraysKt.joinToString(array, sep, pre, post, -1, "...", null);
    }
}
