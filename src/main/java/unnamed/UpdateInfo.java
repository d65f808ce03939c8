/*
 * Holder for one update's details: download URL, MD5 digest, version name and code, text, and
 * force-update codes.
 */
package unnamed;

import org.json.JSONArray;

public class UpdateInfo {
    public String id;
    public String apkUrl;
    public String description;
    public String versionName;
    public String title;
    public String md5;
    public JSONArray forceUpdateCodes;
    public long versionCode;
}
