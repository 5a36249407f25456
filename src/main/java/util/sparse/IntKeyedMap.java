/*
 * Maps int keys to values in two parallel arrays kept in ascending key order, with binary search
 * for lookups and insertions. A slot holding the DELETED sentinel counts as absent to get, and put
 * reuses that slot when a new key's insertion point falls on it. append is a fast path for keys
 * above the current largest and otherwise defers to put. Growth uses a sizing rule that rounds a
 * byte count up to 2^n − 12 and divides it by four to get the slot count.
 */
package util.sparse;

import java.util.Arrays;

/**
 * Map from int keys to values, kept as two parallel arrays sorted by key.
 */
public final class IntKeyedMap<E> implements Cloneable {
    /**
     * Sentinel compared by identity; a slot holding it reads as missing in get and can be
     * overwritten in place by put.
     */
    public static final Object DELETED = new Object();
    /**
     * Only the first size entries are meaningful, and they stay strictly ascending; every search
     * is bounded by size.
     */
    public int[] keys;
    public int size;
    /**
     * Parallel to keys: values[i] belongs to keys[i].
     */
    public Object[] values;

    /**
     * Finds the smallest 2^shift − 12 that is at least 40. The candidates are 4, 20 and then 52,
     * so capacity is 52 and both arrays start with 52/4 = 13 slots.
     */
    public IntKeyedMap() {
        IntKeyedMap intKeyedMap;
        int capacity;
        int shift = 4;
        while (true) {
            if (shift >= 32) {
                intKeyedMap = this;
                capacity = 40;
                break;
            }
            int candidate = (1 << shift) - 12;
            if (40 <= candidate) {
                capacity = candidate;
                intKeyedMap = this;
                break;
            }
            shift++;
        }
        int length = capacity / 4;
        intKeyedMap.keys = new int[length];
        intKeyedMap.values = new Object[length];
    }

    /** Adds at the end when the key is larger than all others, otherwise falls back to {@link #put}. */
    public final void append(int key, E value) {
        int size = this.size;
        if (size != 0 && key <= this.keys[size - 1]) {
            put(key, value);
            return;
        }
        // Worked growth when full at 13 entries: (13+1)*4 = 56, which rounds up to 2^7 − 12 = 116,
        // giving 29 slots.
        if (size >= this.keys.length) {
            int shift = 4;
            int capacity = (size + 1) * 4;
            while (true) {
                // If no candidate is large enough, the unrounded count is kept, giving exactly
                // size+1 slots.
                if (shift >= 32) {
                    break;
                }
                int candidate = (1 << shift) - 12;
                if (capacity <= candidate) {
                    capacity = candidate;
                    break;
                }
                shift++;
            }
            int length = capacity / 4;
            int[] newKeys = new int[length];
            Object[] newValues = new Object[length];
            int[] oldKeys = this.keys;
            // Copies the whole old arrays, including any slots past size.
            System.arraycopy(oldKeys, 0, newKeys, 0, oldKeys.length);
            Object[] oldValues = this.values;
            System.arraycopy(oldValues, 0, newValues, 0, oldValues.length);
            this.keys = newKeys;
            this.values = newValues;
        }
        this.keys[size] = key;
        this.values[size] = value;
        this.size = size + 1;
    }

    @Override
    public final IntKeyedMap<E> clone() {
        try {
            // The arrays are cloned so the copy's writes do not touch this map's arrays; the value
            // objects themselves are shared by both maps.
            IntKeyedMap<E> copy = (IntKeyedMap) super.clone();
            copy.keys = this.keys.clone();
            copy.values = this.values.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    public final Object get(int key, Integer defaultValue) {
        // Bounding the search to [0, size) stops unused tail slots, which hold 0, from matching
        // key 0.
        int index = Arrays.binarySearch(this.keys, 0, this.size, key);
        if (index >= 0) {
            Object value = this.values[index];
            if (value != DELETED) {
                return value;
            }
        }
        // Reached when the key is absent or its slot holds DELETED.
        return defaultValue;
    }

    public final void put(int key, E value) {
        int index = Arrays.binarySearch(this.keys, 0, this.size, key);
        if (index >= 0) {
            this.values[index] = value;
        } else {
            // A negative result encodes the insertion point as its complement.
            int insertAt = ~index;
            int size = this.size;
            if (insertAt < size) {
                Object[] currentValues = this.values;
                // A DELETED slot at the insertion point is reused without shifting; order still
                // holds because the new key lies between that slot's neighbours.
                if (currentValues[insertAt] == DELETED) {
                    this.keys[insertAt] = key;
                    currentValues[insertAt] = value;
                    return;
                }
            }
            // Uses the same growth rule as append.
            if (size >= this.keys.length) {
                int shift = 4;
                int capacity = (size + 1) * 4;
                while (true) {
                    if (shift >= 32) {
                        break;
                    }
                    int candidate = (1 << shift) - 12;
                    if (capacity <= candidate) {
                        capacity = candidate;
                        break;
                    }
                    shift++;
                }
                int length = capacity / 4;
                int[] newKeys = new int[length];
                Object[] newValues = new Object[length];
                int[] oldKeys = this.keys;
                System.arraycopy(oldKeys, 0, newKeys, 0, oldKeys.length);
                Object[] oldValues = this.values;
                System.arraycopy(oldValues, 0, newValues, 0, oldValues.length);
                this.keys = newKeys;
                this.values = newValues;
            }
            // Entries from insertAt onward shift right by one to open the slot; System.arraycopy
            // handles the overlapping ranges.
            int moveCount = this.size - insertAt;
            if (moveCount != 0) {
                int[] currentKeys = this.keys;
                int next = insertAt + 1;
                System.arraycopy(currentKeys, insertAt, currentKeys, next, moveCount);
                Object[] currentValues = this.values;
                System.arraycopy(currentValues, insertAt, currentValues, next, this.size - insertAt);
            }
            this.keys[insertAt] = key;
            this.values[insertAt] = value;
            this.size++;
        }
    }

    @Override
    public final String toString() {
        if (this.size <= 0) {
            return "{}";
        }
        // Presizes the builder at 28 characters per entry.
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(this.keys[i]);
            sb.append('=');
            Object obj = this.values[i];
            // A map stored as its own value prints as "(this Map)" instead of recursing into
            // toString without end.
            if (obj == this) {
                sb.append("(this Map)");
            } else {
                sb.append(obj);
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
