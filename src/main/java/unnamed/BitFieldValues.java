/*
 * Stores up to ten int values by index, with bit i of mask marking index i as set; putValue
 * ignores indexes outside 0..9, and merge copies only the other's set entries.
 */
package unnamed;

public final class BitFieldValues {
    public final int[] values = new int[10];
    public int mask;

    public BitFieldValues putValue(int index, int value) {
        if (index >= 0) {
            if (index < values.length) {
                mask |= 1 << index;
                values[index] = value;
            }
        }

        return this;
    }

    public void merge(BitFieldValues other) {
        for (int i = 0; i < 10; ++i) {
            int bit = 1 << i;
            boolean isSet = (bit & other.mask) != 0;

            if (isSet) {
                putValue(i, other.values[i]);
            }
        }

    }

    public int getOrDefaultValue() {
        // Bit 128 is 1 << 7: after putValue(7, 42) this returns 42, while an unset index 7 gives
        // 65535.
        return (mask & 128) != 0 ? values[7] : 65535;
    }
}
