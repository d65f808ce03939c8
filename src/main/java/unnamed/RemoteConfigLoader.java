/*
 * Fetches a JSON configuration over HTTP, copies its flags into the shared AccessController, and
 * writes some values and a map of keys to URLs into AppPrefs. Only an HTTP 200 response with
 * parsable JSON changes anything; any exception is printed and ends the run, leaving the earlier
 * values in place. After the values are stored, the controller saves its state, the store
 * singleton loads, and the controller is given that store and a new splash ad provider. It is a
 * Runnable, so the caller picks the thread, and Android does not allow this network call on the
 * main thread.
 */
package unnamed;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import org.json.JSONObject;

public class RemoteConfigLoader implements Runnable {

    public final AccessController config;
    public final String url;

    public RemoteConfigLoader(AccessController config, String url) {
        this.config = config;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            URL obj = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) obj.openConnection();
            // Connecting gives up after 5 seconds and throws, which ends up in the catch.
            conn.setConnectTimeout(5000);
            conn.setRequestMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream stream = conn.getInputStream();
                JSONObject json = AppUtils.readJsonStream(stream);
                // A null result means the body could not be read as JSON, and returning leaves the
                // config unchanged.
                if (json == null) return;

                // optBoolean falls back to the given default for a missing or non-boolean key.
                // enabled, verified, active and primed default to false; reviewed, checked, paused
                // and ready default to true.
                config.enabled = json.optBoolean(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ), false);

                config.reviewed = json.optBoolean(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ), true);

                config.checked = json.optBoolean(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ), true);

                config.paused = json.optBoolean(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ), true);

                config.verified = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                config.ready = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                config.active = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                config.primed = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                // This flag comes from local preferences, not from the response.
                config.flagged = AppPrefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

                JSONObject urlList = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Persists one of two strings chosen by enabled, and the ready flag.
                AppPrefs.putString2(StringDecoder.decode(new byte[]{}, new byte[]{}), config.enabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppPrefs.putBoolean2(StringDecoder.decode(new byte[]{}, new byte[]{}), config.ready);

                // Every key in the object is copied unchanged into preferences, and non-string
                // values are stored in their string form.
                if (urlList != null) {
                    Iterator<String> keys = urlList.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String urlValue = urlList.optString(key);
                        AppPrefs.putString2(key, urlValue);
                    }
                }

                AccessController target = config;
                RemoteConfigState.FIRST.name();
                // Called after every field has been set, so the saved state includes them all.
                target.saveState();

                StoreImpl sdk = StoreImpl.getInstance();
                sdk.load();

                config.store = StoreImpl.getInstance();
                config.identifier = new CsjSplashAdProvider();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
