package unnamed;

import java.util.EnumMap;
import java.util.Map;

/**
 * The ad app id and each placement's ad code id, as RemoteConfigLoader stored them in the app's
 * preferences under the placement's name.
 */
public class StoreImpl extends BaseMapHolder {

    public String adAppId;
    public final Map<ActionInfo, String> values = new EnumMap<>(ActionInfo.class);

    public StoreImpl() {
        load();
    }

    public static StoreImpl getInstance() {
        return Holder.INSTANCE;
    }

    public void load() {
        adAppId = AppPrefs.getString("adAppId", null);
        for (ActionInfo info : ActionInfo.values()) {
            values.put(info, AppPrefs.getString(info.name(), null));
        }
    }

    public static class Holder {
        public static final StoreImpl INSTANCE = new StoreImpl();
    }
}
