/*
 * Plays the mediation host's side of the Bridge in tests. An adapter's call is recorded with its
 * value array and answered with the reply the test stored under that id. ids, last and valueSet
 * let a test read the record and build inputs. Reads are synchronized with call because adapters
 * may call in from the worker that drainWorker waits on.
 */
package unnamed;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A mediation host for tests: records each event the adapters send and answers set replies. */
class HostRecorder implements Bridge {
    final List<SparseArray<Object>> events = new ArrayList<>();
    final Map<Integer, Object> replies = new HashMap<>();

    @Override
    public synchronized <T> T call(int id, ValueSet values, Class<T> type) {
        events.add(values.sparseArray());
        // An id with no reply gives null; the unchecked cast fails only where the caller uses the
        // value.
        return (T) replies.get(id);
    }

    @Override
    public ValueSet values() {
        return null;
    }

    synchronized List<Integer> ids() {
        List<Integer> ids = new ArrayList<>();
        for (SparseArray<Object> event : events) {
            // Takes the Integer each event holds under key -99999987, in call order.
            ids.add((Integer) event.get(-99999987));
        }
        return ids;
    }

    synchronized SparseArray<Object> last() {
        return events.get(events.size() - 1);
    }

    static ValueSet valueSet(Object... keysAndValues) {
        SparseArray<Object> array = new SparseArray<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            array.put((Integer) keysAndValues[i], keysAndValues[i + 1]);
        }
        // An odd-length argument list throws ArrayIndexOutOfBoundsException at the last key, and a
        // non-Integer key throws ClassCastException.
        return () -> array;
    }

    /** Waits until the adapters' worker has run what was queued before. */
    static void drainWorker() throws Exception {
        // get() blocks until the empty task runs, so earlier tasks are done only if the worker
        // runs tasks in submission order.
        AsyncUtils.submitTask(() -> null).get();
    }
}
