/*
 * Typed view over the host's SparseArray: each getter reads one fixed key through
 * AdUtils.resolveValue, so a missing or wrongly typed entry gives the getter's default instead of
 * an exception. The defaults are null for extras, session key and scene id, 1 for the ad count, 0
 * for both widths and false for the config-feed flag.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Map;

/**
 * One request of the ad mediation host to an adapter (the config of an 8240 init or an 8241 load),
 * read from the values under the keys below.
 */
public class AdRequest {
    /**
     * The host must write under these same numbers for the getters to see anything.
     */
    public static final int KEY_CALLBACK = 9001;
    public static final int KEY_EXTRAS = 9002;
    public static final int KEY_SESSION = 9003;
    public static final int KEY_SLOT_ID = 9004;
    public static final int KEY_AD_COUNT = 9005;
    public static final int KEY_WIDTH = 9006;
    public static final int KEY_WIDTH_DP = 9007;
    public static final int KEY_CONFIG_FEED = 9008;

    public final SparseArray<Object> values;

    public AdRequest(SparseArray<Object> values) {
        this.values = values;
    }

    /**
     * Returns the backing array itself, so changes made through it show in every getter.
     */
    public SparseArray<Object> getValue() {
        return values;
    }

    /**
     * Unlike the other getters this one is not type-checked; AdSettings.getCallback runs the same
     * key through CallbackWrapper.wrap.
     */
    public Object getCallbackValue() {
        return values.get(KEY_CALLBACK);
    }

    /**
     * Unchecked cast: any Map passes, whatever its key and value types.
     */
    public Map<String, Object> getExtras() {
        return AdUtils.resolveValue(values.get(KEY_EXTRAS), Map.class, null);
    }

    public String getSessionKey() {
        return AdUtils.resolveValue(values.get(KEY_SESSION), String.class, null);
    }

    public String getSceneId() {
        return AdUtils.resolveValue(values.get(KEY_SLOT_ID), String.class, null);
    }

    /**
     * Example: a missing entry or a Long 3 both give 1, since only an Integer passes the check.
     */
    public int getAdNum() {
        return AdUtils.resolveValue(values.get(KEY_AD_COUNT), Integer.class, 1);
    }

    public int getWidth() {
        return AdUtils.resolveValue(values.get(KEY_WIDTH), Integer.class, 0);
    }

    public int getWidthDp() {
        return AdUtils.resolveValue(values.get(KEY_WIDTH_DP), Integer.class, 0);
    }

    public boolean isConfigFeed() {
        return AdUtils.resolveValue(values.get(KEY_CONFIG_FEED), Boolean.class, false);
    }
}
