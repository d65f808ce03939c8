/*
 * Keeps the latest value for each slot id in a SparseArray; updating a slot again overwrites its
 * old value.
 */
package unnamed;

import android.util.SparseArray;

/**
 * The identifier values that IdentifierObserver brings up to date, one a slot.
 */
public class IdentifierClient {
    public final SparseArray<String> values = new SparseArray<>();

    public void update(int slotId, String value) {
        values.put(slotId, value);
    }
}
