package unnamed;

import org.json.JSONArray;

public class UpdateInfo {
    public String id;
    public String title;
    public String type;
    public String url;
    public String name;
    public String message;
    public JSONArray items;
    public long timestamp;
}
