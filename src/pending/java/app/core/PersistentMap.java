/*
 * Maps a2_2 keys to g3_2 values over an i3.k_2 root. conj wraps a new root in a new map. The
 * lookup methods reject keys of other types before reaching the parent.
 */
package app.core;

import app.alarm.store.a2_2;
import app.alarm.store.g3_2;
import app.alarm.store.x1_2;

public final class PersistentMap extends i3.c_2 implements x1_2 {
    /**
     * Shared starting map built on i3.k_2.e with a count of 0.
     */
    public static final PersistentMap EMPTY = new PersistentMap(i3.k_2.e, 0);

    /**
     * Returns a map with the entry added, or this map when nothing changed.
     */
    public final PersistentMap conj(a2_2 key, g3_2 value) {
        int hash = key.hashCode();
        b0.f_2 result = X.u(hash, key,
                value, 0);

        if (result == null) {
            return this;
        }

        // The count grows by result.Y, which the root returns alongside the new root in Z.
        return new PersistentMap((i3.k_2) result.Z, Y + result.Y);
    }

    @Override
    public final boolean containsKey(Object key) {
        // A key of another type answers false here without consulting the parent.
        return key instanceof a2_2 && super.containsKey((a2_2) key);
    }

    @Override
    public final boolean containsValue(Object value) {
        return value instanceof g3_2 && super.containsValue((g3_2) value);
    }

    @Override
    public final Object get(Object key) {
        return key instanceof a2_2 ? (g3_2) super.get((a2_2) key) : null;
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        // An a2_2 key paired with a default that is not a g3_2 throws ClassCastException.
        return key instanceof a2_2 ? (g3_2) super.getOrDefault((a2_2) key, (g3_2) defaultValue) : defaultValue;
    }

    public PersistentMap(i3.k_2 root, int size) {
        super(root, size);
    }
}
