/*
 * Keeps a set of distinct non-null objects in an open-addressing table with linear probing,
 * comparing entries with equals after hashing their hashCode. Because the table length is a power
 * of two, a mask replaces the modulo. add doubles the table through rehash once size reaches
 * threshold. remove closes the gap with backshiftRemove rather than leaving markers, so probing
 * can stop at the first null slot.
 */
package app.reactive.util;

@SuppressWarnings("unchecked")
public final class IdentitySet<T> {
    public final float loadFactor;
    public T[] table;
    public int mask;
    public int size;
    public int threshold;

    public IdentitySet() {
        this(16, 0.75f);
    }

    /**
     * With the defaults, 16 gives a 16-slot table, mask 15 and threshold 12. The twelfth add then
     * grows the table to 32 slots with threshold 24.
     */
    public IdentitySet(int expectedSize, float loadFactor) {
        this.loadFactor = loadFactor;
        int actualSize = PowerOfTwoUtil.tableSizeFor(expectedSize);
        this.mask = actualSize - 1;
        this.threshold = (int) (loadFactor * actualSize);
        table = (T[]) new Object[actualSize];
    }

    public boolean add(T value) {

        T[] array = table;
        int mask = this.mask;

        // A null value throws NullPointerException here; null also marks empty slots.
        int position = hash(value.hashCode()) & mask;
        T current = array[position];

        if (current != null) {
            if (current.equals(value)) {
                return false;
            }

            for (;;) {
                position = (position + 1) & mask;

                current = array[position];

                if (current == null) {
                    break;
                }

                if (current.equals(value)) {
                    return false;
                }
            }
        }

        array[position] = value;

        if (++size >= threshold) {
            rehash();
        }
        return true;
    }

    /**
     * Returns the raw table, null slots included, so callers must skip nulls.
     */
    public Object[] getArray() {
        return table;
    }

    public void rehash() {
        T[] array = table;
        int oldCapacity = array.length;
        int newCapacity = oldCapacity << 1;
        int mask = newCapacity - 1;

        Object[] destArray = new Object[newCapacity];
        int elements = size;

        // Moves exactly size elements, scanning down from the end of the old table and skipping
        // empty slots. This relies on size matching the number of non-null slots.
        while (elements-- != 0) {
            while (array[--oldCapacity] == null) {
                // no-op
            }
            T element = array[oldCapacity];

            int position = hash(element.hashCode()) & mask;
            if (destArray[position] != null) {
                do {
                    position = (position + 1) & mask;
                } while (destArray[position] != null);
            }

            destArray[position] = element;
        }

        this.mask = mask;
        this.threshold = (int) (newCapacity * loadFactor);
        this.table = (T[]) destArray;
    }

    public boolean remove(T value) {
        T[] array = this.table;
        int mask = this.mask;
        int position = hash(value.hashCode()) & mask;
        T current = array[position];

        if (current == null) {
            return false;
        }

        if (current.equals(value)) {
            return backshiftRemove(position, array, mask);
        }

        for (;;) {
            position = (position + 1) & mask;
            current = array[position];

            if (current == null) {
                return false;
            }

            if (current.equals(value)) {
                return backshiftRemove(position, array, mask);
            }
        }
    }

    /**
     * After size is lowered, the gap at positionToShift is filled by the next entry in the probe
     * run whose home slot lies outside the cyclic range from just after the gap up to that entry's
     * own position. The gap then moves to where that entry was, and this repeats until a null slot
     * ends the run. Example with mask 7: the gap is at 3, an entry at 4 with home 4 stays, and an
     * entry at 5 with home 2 moves into 3.
     */
    public boolean backshiftRemove(int position, T[] table, int mask) {
        size--;

        for (;;) {
            int positionToShift = position;
            position = (position + 1) & mask;

            T current;
            for (;;) {
                current = table[position];
                if (current == null) {
                    table[positionToShift] = null;
                    return true;
                }

                int slot = hash(current.hashCode()) & mask;
                // The else branch handles a run that wrapped past the end of the table.
                if (positionToShift <= position) {

                    if ((positionToShift >= slot) || (slot > position)) {
                        break;
                    }
                } else {

                    if ((positionToShift >= slot) && (slot > position)) {
                        break;
                    }
                }
                position = (position + 1) & mask;
            }

            table[positionToShift] = current;
        }
    }

    public static int hash(int x) {
        // The multiply spreads the bits, and the XOR folds the high half into the low bits that
        // the mask keeps.
        int h = x * -1640531527;
        return h ^ (h >>> 16);
    }
}
