/*
 * Stores up to ten int values by index and records in a bit mask which indexes were set.
 */
package unnamed;

public final class IndexedFlagMap {
    public final int[] slots = new int[10];

    public int presenceMask;

    public int resolveSlot() {
        // Returns slot 7 only if index 7 was put, e.g. a mask of 0x80; otherwise it returns
        // 0xFFFF.
        return (presenceMask & 0x80) != 0 ? slots[7] : 0xFFFF;
    }

    public IndexedFlagMap put(int idx, int value) {
        // Indexes outside 0..9 are ignored without error.
        if (idx >= 0 && idx < slots.length) {
            presenceMask |= 1 << idx;
            slots[idx] = value;
        }
        return this;
    }
}
