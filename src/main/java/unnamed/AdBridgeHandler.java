/*
 * Bridge that routes integer-keyed calls into applyFunction, treating this object as a
 * StartCallback2 to reach its TaskHandler and ready flag. Id 8240 creates the AdSettings and runs
 * the subclass initialize, and must precede the calls and dispatch methods that read settings.
 * Every answer travels through one String variable, so ids without a branch, and 8240 and 8124
 * themselves, return null. The dispatch methods turn lifecycle, progress and error notices into
 * SparseArray events for the settings callback.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public abstract class AdBridgeHandler extends BaseBridge implements Bridge {
    public AdSettings settings;

    public abstract void initialize(Context context, AdSettings adSettings);

    @Override
    public <T> T call(int id, ValueSet valueSet, Class<T> type) {
        // Converts the ValueSet so Bridge calls share applyFunction's id handling.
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
        // Reads the Context from key 8009 and config from key 8424, announces this bridge under
        // key 8021, then calls initialize; afterwards no branch below matches, so the result is
        // null.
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
        String result = null;
        // The cast is unconditional, so every instance must be a StartCallback2 or every call
        // fails.
        StartCallback2 startCallback2 = (StartCallback2) this;
        if (id == 8101) {
            result = "";
        } else if (id == 8104) {
            try {
                TaskHandler taskHandler = startCallback2.getTaskHandler();
                if (!taskHandler.initialized) {
                    result = taskHandler.getVersion();
                    return (T) result;
                }
                VersionCallable versionCallable = new VersionCallable(taskHandler);
                Future future = AsyncUtils.submitTask(versionCallable);
                try {
                    result = (String) future.get(500L, TimeUnit.MILLISECONDS);
                    if (result != null) {
                        return (T) result;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Throwable unused) {
            }
            result = "0.0";
        } else if (id == 8105) {
            result = this.settings.getVersion();
        } else if (id == 8124) {
            Object update = AdUtils.resolveValue(params.get(8517), Object.class, null);
            this.settings.setValue(update);
            this.settings.apply();
            if (startCallback2.ready) {
                TaskHandler taskHandler = startCallback2.getTaskHandler();
                if (taskHandler.initialized) {
                    AsyncUtils.executeTask(new TaskRunnable(taskHandler));
                } else {
                    taskHandler.start();
                }
            }
        }
        // Cast to the requested type, so callers expecting anything other than a String only work
        // when the result is null.
        return (T) result;
    }

    /**
     * Sends event 8122 with this bridge under key 8021, only when a callback is set.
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
     * Event 8270 carries the start value under 8555 and the end value under 8556.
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
     * Error event 8123 holds an AdError with code 80000 under 8022 and one detail array under both
     * -999902 and -99999979.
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
