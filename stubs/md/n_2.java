/** kotlin.collections.CollectionsKt statics under their R8-merged obfuscated names; each forwards to the real function. */
package md;

import java.util.Collection;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class n_2 {
    private n_2() {
    }

    /** Iterable.joinToString(separator, prefix, postfix, transform) with the $default mask: bit 0 separator, 1 prefix, 2 postfix, 5 transform take their defaults. */
    public static String T0(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            kotlin.jvm.functions.Function1 transform, int mask) {
        CharSequence sep = (mask & 1) != 0 || separator == null ? ", " : separator;
        CharSequence pre = (mask & 2) != 0 || prefix == null ? "" : prefix;
        CharSequence post = (mask & 4) != 0 || postfix == null ? "" : postfix;
        kotlin.jvm.functions.Function1 tf = (mask & 32) != 0 ? null : transform;
        return kotlin.collections.CollectionsKt.joinToString(items, sep, pre, post, -1, "...", tf);
    }

    /** Iterable.take(n) */
    public static List i1(Iterable items, int n) {
        return kotlin.collections.CollectionsKt.take(items, n);
    }

    /** Iterable.asSequence() */
    public static kotlin.sequences.Sequence F0(Iterable items) {
        return kotlin.collections.CollectionsKt.asSequence(items);
    }

    /** List.getOrNull(index); the one caller passes the index as Any, so it is unboxed here. */
    public static Object O0(Object index, List list) {
        return kotlin.collections.CollectionsKt.getOrNull(list, ((Number) index).intValue());
    }

    /** List.lastOrNull() */
    public static Object V0(List list) {
        return kotlin.collections.CollectionsKt.lastOrNull(list);
    }

    /** List.firstOrNull() */
    public static Object N0(List list) {
        return kotlin.collections.CollectionsKt.firstOrNull(list);
    }

    /** Collection.plus(element) (guessed from the one call site: a list built from a hit and a node) */
    public static List X0(Collection items, Object element) {
        return kotlin.collections.CollectionsKt.plus(items, element);
    }
}
