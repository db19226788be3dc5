/** kotlin.collections.MapsKt statics under their R8-merged obfuscated names; each forwards to the real function. */
package md;

import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class y_2 {
    private y_2() {
    }

    /** Map.getValue(key) (throws NoSuchElementException when the key is missing) */
    public static Object P(Object key, Map map) {
        return kotlin.collections.MapsKt.getValue(map, key);
    }

    /** Map.toMap(): a read-only copy */
    public static Map V(Map map) {
        return kotlin.collections.MapsKt.toMap(map);
    }
}
