/*
 * Drives the config adapters StartCallback and StartCallback2 through init 8240, recording their
 * events in a HostRecorder, then checks their queries and the settings update 8124. init sends the
 * nested value set the host sends: the context under 8009, and under 8424 the callback, the app id
 * and version "1.0". The start-failure test passes an empty app id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.HostRecorder.valueSet;

import android.app.Application;
import android.content.Context;
import android.util.SparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The config adapters' init (8240), queries and settings update, as the host calls them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdBridgeBaseTest {
    final HostRecorder host = new HostRecorder();
    final Context context = RuntimeEnvironment.getApplication();

    Object init(com.bykv.vk.openvk.api.proto.Bridge adapter, String appId) {
        return adapter.call(8240, valueSet(8009, context, 8424, valueSet(AdRequest.KEY_CALLBACK, host,
                AdSettings.KEY_APP_ID, appId, AdSettings.KEY_VERSION, "1.0")), Void.class);
    }

    @Test
    public void gdtInitReportsStartProgressThenSuccess() {
        StartCallback adapter = new StartCallback();
        init(adapter, "1000001");

        // A good start sends 8266 first, then the progress event 8270, then success 8122. The
        // first and last events both carry the adapter under 8021.
        assertEquals(Arrays.asList(8266, 8270, 8122), host.ids());
        assertEquals(adapter, host.events.get(0).get(8021));
        SparseArray<Object> progress = host.events.get(1);
        assertEquals(1, progress.get(8557));
        // Progress holds 1 under 8557 on success. The Long under 8556 must be no smaller than the
        // one under 8555.
        assertEquals(true, (Long) progress.get(8556) >= (Long) progress.get(8555));
        assertEquals(adapter, host.last().get(8021));
    }

    @Test
    public void gdtStartFailureReportsError80000() {
        init(new StartCallback(), "");

        // A failed start sends the same first two events, then 8123 instead of 8122; progress
        // carries 0 under 8557.
        assertEquals(Arrays.asList(8266, 8270, 8123), host.ids());
        assertEquals(0, host.events.get(1).get(8557));
        SparseArray<Object> error = host.last();
        // The AdError under 8022 has success false and code 80000. A nested SparseArray under
        // -999902 repeats the code (-999900), the flag (-999903) and the message (-999901).
        AdError adError = (AdError) error.get(8022);
        assertEquals(false, adError.success);
        assertEquals(80000, adError.code);
        SparseArray<Object> detail = (SparseArray<Object>) error.get(-999902);
        assertEquals(80000, detail.get(-999900));
        assertEquals(false, detail.get(-999903));
        assertEquals(adError.message, detail.get(-999901));
    }

    @Test
    public void gdtQueriesAndSettingsUpdate() throws Exception {
        StartCallback adapter = new StartCallback();
        init(adapter, "1000001");

        assertEquals("", adapter.call(8101, valueSet(), String.class));
        assertEquals(Integer.valueOf(0), adapter.call(8126, valueSet(), Integer.class));
        assertEquals("1.0", adapter.call(8105, valueSet(), String.class));
        // An update (8124) is taken over the settings; ids nobody handles answer the type's default.
        assertEquals(false, adapter.call(8124, valueSet(8517, valueSet(AdSettings.KEY_VERSION, "2.0")), Boolean.class));
        assertEquals("2.0", adapter.call(8105, valueSet(), String.class));
        // a started SDK takes the settings on the adapters' single worker thread
        AsyncUtils.submitTask(() -> null).get();
        // After the worker has run, the SDK manager must hold the adapter's settings, including
        // the version set by the update.
        assertEquals(adapter.settings, adapter.getSdkManager().settings);
    }

    @Test
    public void kuaishouInitReportsSuccessAndUpdates() {
        StartCallback2 adapter = new StartCallback2();
        init(adapter, "3000003");

        // StartCallback2 sends no progress event, only 8266 then 8122, and it marks itself ready.
        assertEquals(Arrays.asList(8266, 8122), host.ids());
        assertEquals(true, adapter.ready);
        assertEquals("", adapter.call(8101, valueSet(), String.class));
        // The update takes effect whatever result type is asked for; here String is passed instead
        // of Boolean.
        adapter.call(8124, valueSet(8517, valueSet(AdSettings.KEY_VERSION, "2.0")), String.class);
        assertEquals("2.0", adapter.call(8105, valueSet(), String.class));
    }
}
