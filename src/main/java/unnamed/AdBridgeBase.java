/*
 * Bridge whose integer-keyed calls all end in applyFunction, which treats this object as a
 * StartCallback to reach its settings and GdtSdkManager. Id 8240 builds the AdSettings and runs
 * the subclass initialize; the dispatch methods and most other ids read settings, so 8240 has to
 * arrive before them. Ecpm, SDK version and bid-info queries either call the manager directly or
 * run a task on AsyncUtils with a bounded wait, falling back to 0, "0.0" or null. Id 8124 pushes a
 * settings update to the manager, and the dispatch methods wrap events into SparseArrays for the
 * settings callback.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public abstract class AdBridgeBase extends BaseBridge implements Bridge {
    public AdSettings settings;

    public abstract void initialize(Context context, AdSettings adSettings);

    /**
     * Converts the ValueSet into a SparseArray so that Bridge calls and direct applyFunction calls
     * share the same id handling.
     */
    @Override
    public <T> T call(int id, ValueSet valueSet, Class<T> type) {
        return applyFunction(id, ValueSetConverter.convert(valueSet), type);
    }

    @Override
    public SparseArray<Object> get() {
        return null;
    }

    @Override
    public ValueSet values() {
        return null;
    }

    @Override
    public <T> T applyFunction(int id, SparseArray<Object> params, Class<T> type) {
        // Initialization reads the Context from key 8009 and the raw config from key 8424, and
        // announces the new bridge (itself, under key 8021) through the callback before calling
        // initialize. It then falls through to the default return at the end.
        if (id == 8240) {
            Context context = AdUtils.resolveValue(params.get(8009), Context.class, null);
            SparseArray<Object> config = ValueSetConverter.convert(AdUtils.resolveValue(params.get(8424), Object.class, null));
            this.settings = new AdSettings(config);
            Function<SparseArray<Object>, Object> callback = this.settings.getCallback();
            if (callback != null) {
                SparseArray<Object> event = new SparseArray<>();
                ErrorLogger.putEvent(8266, event, -99999987, -99999985, Void.class);
                event.put(8021, this);
                callback.apply(event);
            }
            initialize(context, this.settings);
        }
        // The cast runs for every id, including 8240, so any instance that is not a StartCallback
        // fails here with a ClassCastException.
        StartCallback startCallback = (StartCallback) this;
        if (id != 8124) {
            if (id == 8126) {
                GdtSdkManager sdkManager = startCallback.getSdkManager();
                int ecpm = 0;
                // The manager is called directly only when it is not yet initialized and has an
                // adapter; otherwise EcpmTask runs on AsyncUtils with a 500 ms limit. A timeout or
                // failure prints the trace and leaves ecpm at 0, so a slow query returns Integer
                // 0.
                if (sdkManager.initialized || sdkManager.adapter == null) {
                    EcpmTask ecpmTask = new EcpmTask(sdkManager);
                    Future future = AsyncUtils.submitTask(ecpmTask);
                    Integer result = null;
                    try {
                        result = (Integer) future.get(500L, TimeUnit.MILLISECONDS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (result != null) {
                        ecpm = result.intValue();
                    }
                } else {
                    ecpm = sdkManager.getEcpm();
                }
                return (T) Integer.valueOf(ecpm);
            } else if (id == 8104) {
                // Version uses the same direct-or-task choice as ecpm. A null result, a timeout
                // after 500 ms or any Throwable all yield the string "0.0".
                try {
                    GdtSdkManager sdkManager = startCallback.getSdkManager();
                    if (!sdkManager.initialized && sdkManager.adapter != null) {
                        return (T) sdkManager.getSdkVersion();
                    }
                    VersionTask versionTask = new VersionTask(sdkManager);
                    Future future = AsyncUtils.submitTask(versionTask);
                    String version = null;
                    try {
                        version = (String) future.get(500L, TimeUnit.MILLISECONDS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return (T) (version != null ? version : "0.0");
                } catch (Throwable unused) {
                    return (T) ("0.0");
                }
            } else if (id == 8105) {
                // Answered from the settings rather than the SDK manager.
                return (T) startCallback.settings.getVersion();
            } else {
                if (id == 8101) {
                    // Returns an empty string whatever type the caller asked for.
                    return (T) "";
                }
                if (id == 8103) {
                    // The request map comes from key 8006 and is null when absent; it is passed on
                    // unchanged. The task path waits up to 1000 ms and returns null on timeout or
                    // failure.
                    Map request = AdUtils.resolveValue(params.get(8006), Map.class, null);
                    GdtSdkManager sdkManager = startCallback.getSdkManager();
                    Map map;
                    if (sdkManager.initialized || sdkManager.adapter == null) {
                        Future future = AsyncUtils.submitTask(new MapCallable(sdkManager, request));
                        try {
                            map = (Map) future.get(1000L, TimeUnit.MILLISECONDS);
                        } catch (Exception e) {
                            e.printStackTrace();
                            map = null;
                        }
                        return (T) map;
                    } else {
                        map = sdkManager.getBidInfo(request);
                        return (T) map;
                    }
                }
            }
        } else {
            // Settings update: the value under key 8517 is stored and applied first, then handed
            // to the manager, on the executor when it is initialized and inline otherwise. Any
            // Throwable from the manager is printed and swallowed, so the call still ends at the
            // default return.
            Object update = AdUtils.resolveValue(params.get(8517), Object.class, null);
            AdSettings settings = startCallback.settings;
            settings.setValue(update);
            settings.apply();
            try {
                GdtSdkManager sdkManager = startCallback.getSdkManager();
                if (sdkManager.initialized) {
                    AsyncUtils.executeTask(new ApplySettingsTask(sdkManager, settings));
                } else {
                    sdkManager.applySettings(settings);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        // Reached by 8240, 8124 and any id with no branch above, including 8101 through 8103 only
        // when their branches do not return.
        return AdUtils.defaultValueOf(type);
    }

    /**
     * Sends event 8122 with this bridge under key 8021; like the other dispatch methods it needs
     * settings from id 8240 and does nothing when no callback is set.
     */
    public void dispatchEvent() {
        Function<SparseArray<Object>, Object> callback = this.settings.getCallback();
        if (callback != null) {
            SparseArray<Object> event = new SparseArray<>();
            ErrorLogger.putEvent(8122, event, -99999987, -99999985, Void.class);
            event.put(8021, this);
            callback.apply(event);
        }
    }

    /**
     * Reports a result through event 8270, with the start value under key 8555 and the end value
     * under key 8556.
     */
    public void dispatchProgress(int result, long start, long end) {
        Function<SparseArray<Object>, Object> callback = this.settings.getCallback();
        if (callback != null) {
            SparseArray<Object> event = new SparseArray<>();
            ErrorLogger.putEvent(8270, event, -99999987, -99999985, Void.class, result, 8557);
            event.put(8555, Long.valueOf(start));
            event.put(8556, Long.valueOf(end));
            callback.apply(event);
        }
    }

    /**
     * Builds a detail array with flag false, code 80000 and the message, then an event with code
     * 8123, an AdError carrying the same code and message under 8022, and the same detail array
     * under both -999902 and -99999979.
     */
    public void dispatchError(String message) {
        Function<SparseArray<Object>, Object> callback = this.settings.getCallback();
        if (callback != null) {
            SparseArray<Object> detail = new SparseArray<>();
            detail.put(-999903, false);
            detail.put(-999900, 80000);
            detail.put(-999901, message);
            SparseArray<Object> event = new SparseArray<>();
            event.put(-99999987, 8123);
            event.put(-99999985, Void.class);
            event.put(8022, new AdError(false, 80000, message, ValueSetConverter.EMPTY, null));
            event.put(-999902, detail);
            event.put(-99999979, detail);
            callback.apply(event);
        }
    }
}
