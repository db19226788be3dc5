/*
 * Yields exactly four elements. In mode 0 each is a map built from the matching row of
 * CameraStateObserver.rows, and in any other mode each is an empty map.
 */
package app.util;

import java.util.Enumeration;
import java.util.HashMap;

// Enumerates one map per row of entries, keyed by each entry's key
public final class MapEnumeration implements Enumeration {
    public int index;
    public final int mode;

    public MapEnumeration(int i) {
        mode = i;
    }

    @Override
    public final boolean hasMoreElements() {
        switch (mode) {
            case 0:
                {
                    MapEntry[] entries = CameraStateObserver.entries;
                    return index < 4;
                }
            default:
                {
                    MapEntry[] entries = CameraStateObserver.entries;
                    return index < 4;
                }
        }
    }

    @Override
    public final Object nextElement() {
        switch (mode) {
            case 0:
                // Entries go into a new HashMap by key, so when a row holds two entries with the
                // same key, the later one wins.
                HashMap map = new HashMap<>();
                for (MapEntry entry : CameraStateObserver.rows[index]) {
                    map.put(entry.key, entry);
                }
                // index advances only after the row is read, so element n comes from row n.
                index++;
                return map;
            default:
                index++;
                return new HashMap<String, Integer>();
        }
    }
}
