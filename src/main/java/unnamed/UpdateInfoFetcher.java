/*
 * Fetches update metadata with a blocking HTTP GET and reports to the callback, when one is set.
 * On a 200 response with a readable JSON body it reports an UpdateInfo. A non-200 status, an
 * unreadable or unparseable body, or a caught exception leads to a null report instead. The
 * callback field is cast to VersionCheckCallback at each report.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateInfoFetcher implements Runnable {

    public final String url;
    public final UpdateManager.UpdateCallback3 callback;

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(this.url).openConnection();
            // The 5000 ms limit covers connecting only; no read timeout is set here.
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");
            // Any status other than 200 skips the body and falls through to the null report at the
            // end.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                JSONObject jsonObject;
                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The stream is copied in 1024-byte chunks until read returns -1 at end of
                    // stream.
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        baos.write(buffer, 0, len);
                    }
                    // The body is decoded as GB2312 rather than UTF-8 before it is parsed.
                    String body = baos.toString("GB2312");
                    jsonObject = new JSONObject(body);
                } catch (Exception e) {
                    jsonObject = null;
                } finally {
                    // The stream is closed whether parsing succeeded or not; the outer finally
                    // disconnects the connection.
                    inputStream.close();
                }
                // A body that fails to read or parse reports null, as a failed request does.
                if (jsonObject == null) {
                    if (this.callback != null) {
                        ((VersionCheckCallback) this.callback).onResult(null);
                    }
                    return;
                }

                UpdateInfo info = new UpdateInfo();
                String url = jsonObject.optString("url");
                String version = jsonObject.optString("version");
                // Missing string fields become empty strings, a missing versionCode becomes 0, and
                // a missing forceUpdate array leaves forceUpdateCodes null.
                long versionCode = jsonObject.optLong("versionCode", 0);
                String title = jsonObject.optString("title");
                String desc = jsonObject.optString("desc");
                String md5 = jsonObject.optString("md5");
                JSONArray forceUpdate = jsonObject.optJSONArray("forceUpdate");
                info.description = desc;
                info.title = title;
                info.forceUpdateCodes = forceUpdate;
                info.apkUrl = url;
                info.versionName = version;
                info.md5 = md5;
                info.versionCode = versionCode;
                if (this.callback != null) {
                    VersionCheckCallback callback = (VersionCheckCallback) this.callback;
                    callback.onResult(info);
                }
                return;
            }
        } catch (Exception e2) {
            // Exceptions are only printed. After the finally disconnects, control reaches the null
            // report below.
            e2.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Reached after a non-200 response or a caught exception.
        if (this.callback != null) {
            VersionCheckCallback callback2 = (VersionCheckCallback) this.callback;
            callback2.onResult(null);
        }
    }

    public UpdateInfoFetcher(UpdateManager updateManager, String url, UpdateManager.UpdateCallback3 callback) {
        this.url = url;
        this.callback = callback;
    }

}
