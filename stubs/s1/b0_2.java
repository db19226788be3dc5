// Compose join: s1.b0_2 = androidx.collection.MutableObjectIntMap (final, so a holder of a real one), as R8's RecomposeScopeImpl (b3.d2_2) types its tracked instances.
package s1;

import androidx.collection.MutableObjectIntMap;

public final class b0_2<K> {
    public final MutableObjectIntMap<K> real;
    public b0_2(MutableObjectIntMap<K> real) { this.real = real; }
}
