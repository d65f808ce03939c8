/*
 * Acts as the host by hand and only prints; it asserts nothing. It first inits StartCallback with
 * an app id and version. It then asks for the SDK version (8104) and eCPM (8126), and finally
 * sends a splash load to AdLoadTask3. Reading the output shows the order in which the adapters
 * report their events.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.SparseArray;


import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Does the ad mediation host's part for the GDT adapter: creates its config adapter and its splash
 * loader, sends them the init (8240) and load (8241) calls, and prints each event they report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdAdapterExample {
    /** The host's callback: prints each event and its values. */
    static final Bridge HOST = new Bridge() {
        // Returns null for every event, so the adapters get no answer back from the host.
        @Override
        public <T> T call(int id, ValueSet values, Class<T> type) {
            System.out.println("host got event " + id + " " + values.sparseArray());
            return null;
        }

        @Override
        public ValueSet values() {
            return null;
        }
    };

    /**
     * Reads its arguments as key, value, key, value; every key must be an Integer or the cast
     * throws. An odd count throws at the last key, because its value is read past the end. The
     * returned ValueSet hands back the same array each time it is asked.
     */
    static ValueSet valueSet(Object... keysAndValues) {
        SparseArray<Object> array = new SparseArray<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            array.put((Integer) keysAndValues[i], keysAndValues[i + 1]);
        }
        return () -> array;
    }

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        StartCallback config = new StartCallback();
        System.out.println("init 8240:");
        config.call(8240, valueSet(8009, context, 8424, valueSet(
                AdRequest.KEY_CALLBACK, HOST, AdSettings.KEY_APP_ID, "1000001", AdSettings.KEY_VERSION, "1.0")), Void.class);
        // Queries take an empty value set; the class passed sets the type of the answer.
        System.out.println("SDK version (8104): " + config.call(8104, valueSet(), String.class));
        System.out.println("eCPM (8126): " + config.call(8126, valueSet(), Integer.class));

        AdLoadTask3 splashLoader = new AdLoadTask3();
        System.out.println("load 8241:");
        splashLoader.call(8241, valueSet(8009, context, 8424, valueSet(
                AdRequest.KEY_CALLBACK, HOST, AdRequest.KEY_SLOT_ID, "2000002")), Void.class);
    }
}
