/*
 * Base for ad loaders that trade integer-keyed SparseArray messages with one stored function,
 * callback. Work begins with call, which converts a ValueSet and forwards it to applyFunction. For
 * id 8241, applyFunction builds an AdRequest from the config, keeps it as session and takes the
 * callback from it. The request's bidding_token extra then decides whether the bridge hands itself
 * to the callback or the subclass's loadAd runs. Until a callback exists, the report methods send
 * nothing and the queries return false, an empty string or null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public abstract class AbstractBridge extends BaseBridge implements Bridge {
    /**
     * Assigned in applyFunction for id 8241; the report and query methods check it for null before
     * use, but loadAdapter passes it on as it is.
     */
    public Function<SparseArray<Object>, Object> callback;
    /**
     * Request from the latest 8241 call; getSessionId reads its session key, and yields null while
     * no request has arrived.
     */
    public AdRequest session;

    @Override
    public ValueSet values() {
        return null;
    }

    public void reportEvent(Function function, int code, String message) {
        // The receiver gets the inner function of a CallbackWrapper rather than the wrapper, with
        // the code under 8014 and the message under 8015.
        if (callback != null) {
            SparseArray<Object> array = new SparseArray<>();

            ErrorLogger.putEvent(8112, array, -99999987, -99999985, Void.class);
            array.put(8303, function instanceof CallbackWrapper ? ((CallbackWrapper) function).function : function);
            array.put(8014, code);
            array.put(8015, message);
            callback.apply(array);
        }
    }

    @Override
    public <T> T applyFunction(int id, SparseArray<Object> params, Class<T> type) {
        // Only id 8241 does anything; every id, this one included, yields null.
        if (id == 8241) {
            Context context = AdUtils.resolveValue(params.get(8009), Context.class, null);
            Object config = AdUtils.resolveValue(params.get(8424), Object.class, null);
            SparseArray<Object> configArray = ValueSetConverter.convert(config);
            AdRequest newSession = new AdRequest(configArray);
            session = newSession;
            callback = CallbackWrapper.wrap(newSession.getCallbackValue());
            // Bidding is chosen only for the exact String "true" under bidding_token; a Boolean
            // true, another string such as "TRUE", a missing key or null extras all lead to
            // loadAd.
            String biddingToken = "";
            Map<String, Object> extras = newSession.getExtras();
            if (extras != null) {
                Object token = extras.get("bidding_token");
                if (token instanceof String) {
                    biddingToken = (String) token;
                }
            }

            if (TextUtils.equals(biddingToken, "true")) {
                if (callback != null) {
                    SparseArray<Object> request = new SparseArray<>();
                    ErrorLogger.putEvent(
                            8138, request, -99999987, -99999985, null);
                    request.put(8043, this);
                    callback.apply(request);
                }
            } else {
                // The context may be null here; a subclass that goes through loadAdapter turns
                // that into status 80001.
                loadAd(context, newSession);
            }
        }

        return null;
    }

    public String getStringValue() {
        if (callback != null) {
            SparseArray<Object> array = new SparseArray<>();
            ErrorLogger.putEvent(
                    8137, array, -99999987, -99999985, String.class);

            // The reply is cast to String, so a non-String reply throws ClassCastException and a
            // null reply comes back as null, unlike the empty string given without a callback.
            return (String) callback.apply(array);
        } else {
            return "";
        }
    }

    public void reportStatus(int code, String message) {
        if (callback != null) {
            SparseArray<Object> array = new SparseArray<>();
            // Here the code reaches the array through putEvent's extra arguments together with key
            // 8014, whereas reportEvent puts it directly.
            ErrorLogger.putEvent(
                    8108, array, -99999987, -99999985, Void.class, code, 8014);
            array.put(8015, message);
            callback.apply(array);
        }
    }

    public boolean isAvailable() {
        boolean result = false;

        if (callback != null) {
            SparseArray<Object> array = new SparseArray<>();
            ErrorLogger.putEvent(
                    8141, array, -99999987,
                    -99999985, Boolean.class);
            // A null reply counts as false, so the result is true only when the callback answers
            // Boolean.TRUE; a non-Boolean reply throws ClassCastException.
            Boolean value = (Boolean) callback.apply(array);
            if (value != null) {
                result = value;
            }
        }

        return result;
    }

    public void bindCallbacks(Function function, Function target) {
        // target must be non-null: it receives event 8128 with the unwrapped function directly,
        // not through the stored callback, so this step runs even before any 8241 call.
        SparseArray array = new SparseArray<>();

        ErrorLogger.putEvent(
                8128, array, -99999987, -99999985, Void.class);
        array.put(8035, function instanceof CallbackWrapper ? ((CallbackWrapper) function).function : function);
        target.apply(array);
        // Only with a callback is target, unwrapped if it is a CallbackWrapper, reported as a
        // one-element list through reportResults.
        if (callback != null) {
            List<Object> results = new ArrayList<>();
            Object unwrapped = target;
            if (target instanceof CallbackWrapper) {
                unwrapped = ((CallbackWrapper) target).function;
            }

            results.add(unwrapped);
            reportResults(results);
        }
    }

    public boolean isActive() {
        boolean result = false;

        if (callback != null) {
            SparseArray<Object> array = new SparseArray<>();
            ErrorLogger.putEvent(
                    8136, array, -99999987, -99999985,
                    Boolean.class);
            Boolean value = (Boolean) callback.apply(array);
            if (value != null) {
                result = value;
            }
        }

        return result;
    }

    @Override
    public SparseArray<Object> get() {
        return null;
    }

    public Function<SparseArray<Object>, Object> fetchCallback() {
        if (callback != null) {
            SparseArray<Object> array = new SparseArray<>();

            ErrorLogger.putEvent(
                    8127, array,
                    -99999987,
                    -99999985,
                    Object.class);
            // The reply goes through CallbackWrapper.wrap before it is returned; without a
            // callback the result is null.
            return CallbackWrapper.wrap(callback.apply(array));
        } else {
            return null;
        }
    }

    public abstract void loadAd(Context context, AdRequest request);

    /**
     * The start of a loader's load: either argument missing ends it with status 80001 before any
     * adapter work starts; otherwise the adapter loads (AdUtils.loadAdapter).
     */
    public void loadAdapter(Context context, AdRequest adSlotValueSet, AdLoadCallback load) {
        if (context == null || adSlotValueSet == null) {
            reportStatus(80001, "context is null or adSlotValueSet is null");
            return;
        }

        AdLoadParams adLoadParams = new AdLoadParams();
        AdUtils.loadAdapter(context, adSlotValueSet, this.callback, adLoadParams, load);
    }

    public String getSessionId() {
        AdRequest current = session;
        return current != null ? current.getSessionKey() : null;
    }

    public boolean isReady() {
        boolean result = false;

        if (callback != null) {
            SparseArray<Object> array = new SparseArray<>();
            ErrorLogger.putEvent(
                    8110, array, -99999987, -99999985, Boolean.class);
            Boolean value = (Boolean) callback.apply(array);
            if (value != null) {
                result = value;
            }
        }

        return result;
    }

    public void reportResults(List<Object> results) {
        if (callback != null) {
            SparseArray<Object> array = new SparseArray<>();
            array.put(-99999987, 8107);
            array.put(-99999985, Object.class);
            List unwrappedResults = new ArrayList<>();
            // For example a list holding a wrapper of f and "x" is sent under 8303 as f and "x",
            // and a null list as an empty one.
            if (results != null) {
                Iterator<Object> iterator = results.iterator();

                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (item instanceof CallbackWrapper) {
                        item = ((CallbackWrapper) item).function;
                    }

                    unwrappedResults.add(item);
                }
            }

            array.put(8303, unwrappedResults);
            callback.apply(array);
        }
    }

    @Override
    public <T> T call(int id, ValueSet valueSet, Class<T> type) {
        // Whatever applyFunction yields is dropped, so call always returns null.
        applyFunction(id, ValueSetConverter.convert(valueSet), type);
        return null;
    }

}
