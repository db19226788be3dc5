/*
 * Keeps parallel key and value arrays sorted by key; lookups binary-search the keys, and insert
 * builds a fresh, larger instance instead of changing this one.
 */
package app.core;

/**
 * Array-based map of values ordered by long keys.
 */
public final class SortedKeyArray<T> {
    public final int size;
    public final long[] keys;
    public final Object[] values;

    /**
     * Stores the arrays as given, so callers must pass keys already in ascending order.
     */
    public SortedKeyArray(int capacity, long[] keyArray, Object[] valueArray) {
        this.size = capacity;
        this.keys = keyArray;
        this.values = valueArray;
    }

    /**
     * Binary search by key; returns a negative value when the key is absent.
     */
    public final int indexOfKey(long targetKey) {
        int upper = this.size - 1;
        int lower = 0;
        // Size 0 yields -1, meaning insert at position 0.
        if (upper == -1) {
            return -1;
        }
        if (upper == 0) {
            long k = keys[0];
            if (k == targetKey) {
                return 0;
            }
            // For a single key, -1 means insert before it and -2 after it, matching the
            // -(insertionPoint + 1) rule below.
            return k > targetKey ? -1 : -2;
        }

        while (lower <= upper) {
            int mid = (lower + upper) >>> 1;
            long hit = keys[mid] - targetKey;
            if (hit < 0) {
                lower = mid + 1;
            } else {
                if (hit <= 0) {
                    return mid;
                }
                upper = mid - 1;
            }
        }

        // A missing key comes back as -(insertionPoint + 1): for keys {10, 20, 30} and target 25,
        // lower ends at 2, giving -3.
        return -(lower + 1);
    }

    /**
     * Insert new value in new array with ordering by key
     */
    public final SortedKeyArray<T> insert(T value, long key) {
        // Only non-null values count, so slots holding null are dropped from the new arrays.
        int oldSize = 0;
        for (Object nonNull : values) {
            if (nonNull != null) {
                oldSize++;
            }
        }
        int allocSize = oldSize + 1;
        long[] newKeys = new long[allocSize];
        Object[] newValues = new Object[allocSize];

        // With no surviving entries, the new key becomes the only element.
        if (allocSize <= 1) {
            newKeys[0] = key;
            newValues[0] = value;
            return new SortedKeyArray<>(allocSize, newKeys, newValues);
        }

        int originalIdx = 0;
        int insertIdx = 0;

        while (insertIdx < allocSize) {
            if (originalIdx >= size) {
                break;
            }

            long entry = keys[originalIdx];
            Object bindingObj = values[originalIdx];
            // The first strictly greater key marks the spot, so an equal existing key stays before
            // the new one.
            if (entry > key) {
                newKeys[insertIdx] = key;
                newValues[insertIdx] = value;
                insertIdx++;
                break;
            }

            if (bindingObj != null) {
                newKeys[insertIdx] = entry;
                newValues[insertIdx] = bindingObj;
                insertIdx++;
            }
            originalIdx++;
        }

        // Every old slot was consumed without meeting a greater key, so the new entry goes last.
        if (originalIdx == size) {
            newKeys[oldSize] = key;
            newValues[oldSize] = value;
            return new SortedKeyArray<>(allocSize, newKeys, newValues);
        }

        // Copies the rest after the inserted entry; inserting 20 into {10, 30} yields {10, 20,
        // 30}.
        while (insertIdx < allocSize) {
            long entry = keys[originalIdx];
            Object bindingObj = values[originalIdx];
            if (bindingObj != null) {
                newKeys[insertIdx] = entry;
                newValues[insertIdx] = bindingObj;
                insertIdx++;
            }
            originalIdx++;
        }

        return new SortedKeyArray<>(allocSize, newKeys, newValues);
    }
}
