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
            SparseArray<Object> mapFromValueSet = ValueSetConverter.convert(AdUtils.resolveValue(sparseArray.get(8424), Object.class, null));
            this.settings = new AdSettings(mapFromValueSet);
            Function<SparseArray<Object>, Object> callback = this.settings.getCallback();
            if (callback != null) {
                SparseArray<Object> sparseArray2 = new SparseArray<>();
                ErrorLogger.putEvent(8266, sparseArray2, -99999987, -99999985, Void.class);
                sparseArray2.put(8021, this);
                callback.apply(sparseArray2);
            }
            initialize(context, this.settings);
        }
        StartCallback startCallback = (StartCallback) this;
        if (i2 != 8124) {
            if (i2 == 8126) {
                GdtSdkManager sdkManager = startCallback.getSdkManager();
                int ecpm = 0;
                if (sdkManager.initialized || sdkManager.adapter == null) {
                    EcpmTask ecpmTask = new EcpmTask(sdkManager);
                    Future task = AsyncUtils.submitTask(ecpmTask);
                    Integer valueTimeout = null;
                    try {
                        valueTimeout = (Integer) task.get(500L, TimeUnit.MILLISECONDS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (valueTimeout != null) {
                        ecpm = valueTimeout.intValue();
                    }
                } else {
                    ecpm = sdkManager.getEcpm();
                }
                return (T) Integer.valueOf(ecpm);
            } else if (i2 == 8104) {
                try {
                    GdtSdkManager sdkManager2 = startCallback.getSdkManager();
                    if (!sdkManager2.initialized && sdkManager2.adapter != null) {
                        return (T) sdkManager2.getSdkVersion();
                    }
                    VersionTask task2 = new VersionTask(sdkManager2);
                    Future future = AsyncUtils.submitTask(task2);
                    String str = null;
                    try {
                        str = (String) future.get(500L, TimeUnit.MILLISECONDS);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    return (T) (str != null ? str : "0.0");
                } catch (Throwable unused) {
                    return (T) ("0.0");
                }
            } else if (i2 == 8105) {
                return (T) startCallback.settings.getVersion();
            } else {
                if (i2 == 8101) {
                    return (T) "";
                }
                if (i2 == 8103) {
                    Map mapValue = AdUtils.resolveValue(sparseArray.get(8006), Map.class, null);
                    GdtSdkManager sdkManager3 = startCallback.getSdkManager();
                    Map map;
                    if (sdkManager3.initialized || sdkManager3.adapter == null) {
                        Future task3 = AsyncUtils.submitTask(new MapCallable(sdkManager3, mapValue));
                        try {
                            map = (Map) task3.get(1000L, TimeUnit.MILLISECONDS);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                            map = null;
                        }
                        return (T) map;
                    } else {
                        map = sdkManager3.getBidInfo(mapValue);
                        return (T) map;
                    }
                }
            }
        } else {
            Object resolveValue = AdUtils.resolveValue(sparseArray.get(8517), Object.class, null);
            AdSettings settings = startCallback.settings;
            settings.setValue(resolveValue);
            settings.apply();
            try {
                GdtSdkManager sdkManager4 = startCallback.getSdkManager();
                AdSettings settings2 = startCallback.settings;
                if (sdkManager4.initialized) {
                    AsyncUtils.executeTask(new ApplySettingsTask(sdkManager4, settings2));
                } else {
                    sdkManager4.applySettings(settings2);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return AdUtils.defaultValueOf(cls);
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
