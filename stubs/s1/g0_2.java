// Compose join: s1.g0_2 = androidx.collection.MutableScatterMap (final, so a holder of a real one): g(key) = get.
package s1;

import androidx.collection.MutableScatterMap;

public final class g0_2 {
    public final MutableScatterMap<Object, Object> real;
    public g0_2() { this(new MutableScatterMap<>(6)); }
    public g0_2(MutableScatterMap<Object, Object> real) { this.real = real; }
    /** get(key) */
    public Object g(Object key) { return real.get(key); }
}
