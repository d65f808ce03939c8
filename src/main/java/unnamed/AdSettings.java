/*
 * Holds the host's settings array and a pending update. setValue stores a raw update, and apply
 * converts it with ValueSetConverter and writes each entry over values, so setValue must come
 * first. getCallback gives null unless the callback entry is a host bridge.
 */
package unnamed;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * The settings that the ad mediation host gives a network's config adapter (8240), updated by 8124.
 */
public class AdSettings {
    public static final int KEY_APP_ID = 9010;
    public static final int KEY_VERSION = 9011;

    public final SparseArray<Object> values;
    /**
     * Raw pending update; apply does not clear it, so a second apply writes the same entries
     * again.
     */
    public Object value;

    public AdSettings(SparseArray<Object> values) {
        this.values = values;
    }

    public Function<SparseArray<Object>, Object> getCallback() {
        return CallbackWrapper.wrap(values.get(AdRequest.KEY_CALLBACK));
    }

    public String getAppId() {
        // A missing or non-String value gives an empty string, never null.
        return AdUtils.resolveValue(values.get(KEY_APP_ID), String.class, "");
    }

    public String getVersion() {
        return AdUtils.resolveValue(values.get(KEY_VERSION), String.class, "");
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * Takes the values of the update set with setValue over the current ones.
     */
    public void apply() {
        // Keys absent from the update keep their current values; only keys present in it are
        // replaced.
        SparseArray<Object> update = ValueSetConverter.convert(value);
        for (int i = 0; i < update.size(); i++) {
            values.put(update.keyAt(i), update.valueAt(i));
        }
    }
}
