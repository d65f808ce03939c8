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
    public <T> T call(int i2, ValueSet valueSet, Class<T> cls) {
        return (T) applyFunction(i2, ValueSetConverter.convert(valueSet), cls);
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
    public <T> T applyFunction(int i2, SparseArray<Object> sparseArray, Class<T> cls) {
        if (i2 == 8240) {
            Context context = AdUtils.resolveValue(sparseArray.get(8009), Context.class, null);
            SparseArray<Object> convert = ValueSetConverter.convert(AdUtils.resolveValue(sparseArray.get(8424), Object.class, null));
            this.settings = new AdSettings(convert);
            Function<SparseArray<Object>, Object> callback = this.settings.getCallback();
            if (callback != null) {
                SparseArray<Object> sparseArray2 = new SparseArray<>();
                ErrorLogger.putEvent(8266, sparseArray2, -99999987, -99999985, Void.class);
                sparseArray2.put(8021, this);
                callback.apply(sparseArray2);
            }
            initialize(context, this.settings);
        }
        String str = null;
        StartCallback2 startCallback2 = (StartCallback2) this;
        if (i2 == 8101) {
            str = "";
        } else if (i2 == 8104) {
            try {
                TaskHandler taskHandler = startCallback2.getTaskHandler();
                if (!taskHandler.initialized) {
                    str = taskHandler.getVersion();
                    return (T) str;
                }
                VersionCallable versionCallable = new VersionCallable(taskHandler);
                Future submit = AsyncUtils.submitTask(versionCallable);
                try {
                    str = (String) submit.get(500L, TimeUnit.MILLISECONDS);
                    if (str != null) {
                        return (T) str;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } catch (Throwable unused) {
            }
            str = "0.0";
        } else if (i2 == 8105) {
            str = this.settings.getVersion();
        } else if (i2 == 8124) {
            Object resolveValue2 = AdUtils.resolveValue(sparseArray.get(8517), Object.class, null);
            AdSettings adSettings2 = this.settings;
            adSettings2.setValue(resolveValue2);
            adSettings2.apply();
            if (startCallback2.ready) {
                TaskHandler taskHandler2 = startCallback2.getTaskHandler();
                if (taskHandler2.initialized) {
                    AsyncUtils.executeTask(new TaskRunnable(taskHandler2));
                } else {
                    taskHandler2.start();
                }
            }
        }
        return (T) str;
    }

    public void dispatchEvent() {
        Function<SparseArray<Object>, Object> callback = this.settings.getCallback();
        if (callback != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            ErrorLogger.putEvent(8122, sparseArray, -99999987, -99999985, Void.class);
            sparseArray.put(8021, this);
            callback.apply(sparseArray);
        }
    }

    public void dispatchProgress(int i2, long j2, long j3) {
        Function<SparseArray<Object>, Object> callback = this.settings.getCallback();
        if (callback != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            ErrorLogger.putEvent(8270, sparseArray, -99999987, -99999985, Void.class, i2, 8557);
            sparseArray.put(8555, Long.valueOf(j2));
            sparseArray.put(8556, Long.valueOf(j3));
            callback.apply(sparseArray);
        }
    }

    public void dispatchError(String str) {
        Function<SparseArray<Object>, Object> callback = this.settings.getCallback();
        if (callback != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            sparseArray.put(-999903, false);
            sparseArray.put(-999900, 80000);
            sparseArray.put(-999901, str);
            SparseArray<Object> sparseArray2 = new SparseArray<>();
            sparseArray2.put(-99999987, 8123);
            sparseArray2.put(-99999985, Void.class);
            sparseArray2.put(8022, new AdError(false, 80000, str, ValueSetConverter.EMPTY, null));
            sparseArray2.put(-999902, sparseArray);
            sparseArray2.put(-99999979, sparseArray);
            callback.apply(sparseArray2);
        }
    }
}
