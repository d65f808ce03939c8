/*
 * Holds one callback function and the current request, both replaced when call passes id 8241 on
 * to applyFunction; each later report or query is an integer-keyed SparseArray sent through that
 * callback. For 8241, a bidding_token extra equal to the string "true" makes the bridge send
 * itself back under 8043, and any other value calls the subclass's loadAd with the new request.
 * removeFromParent detaches a view from its ViewGroup parent, which Android requires before that
 * view can be added to another parent.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * View-based counterpart of the bridge base, using CallbackWrapper and AdRequest. Without a
 * callback, reports are dropped and queries return false or null.
 */
public abstract class AbstractViewBridge extends BaseBridge implements Bridge {
    /**
     * Null until the first 8241 call reaches applyFunction.
     */
    public Function<SparseArray<Object>, Object> callback;
    public AdRequest session;

    @Override
    public ValueSet values() {
        return null;
    }

    /**
     * The receiver gets the raw function, never the CallbackWrapper.
     */
    public void reportEvent(Function function, int code, String message) {
        if (callback != null) {
            SparseArray<Object> array = new SparseArray<>();

            ErrorLogger.putEvent(
                    8112, array, -99999987,
                    -99999985, Void.class);
            array.put(8303, function instanceof CallbackWrapper ? ((CallbackWrapper) function).function : function);
            array.put(8014, code);
            array.put(8015, message);
            callback.apply(array);
        }
    }

    @Override
    public <T> T applyFunction(int id, SparseArray<Object> params, Class<T> type) {
        // Any other id is ignored; the result is null in every case.
        if (id == 8241) {
            Context context = AdUtils.resolveValue(params.get(8009), Context.class, null);
            SparseArray<Object> configArray = ValueSetConverter.convert(AdUtils.resolveValue(params.get(8424), Object.class, null));
            AdRequest request = new AdRequest(configArray);
            this.session = request;
            // Assigned before the bidding check, so both paths, and loadAd, already report through
            // the new request's callback.
            this.callback = CallbackWrapper.wrap(request.getCallbackValue());
            String biddingToken = "";
            Map<String, Object> extras = request.getExtras();
            if (extras != null) {
                Object token = extras.get("bidding_token");
                if (token instanceof String) {
                    biddingToken = (String) token;
                }
            }

            // TextUtils.equals compares exactly and accepts null, so only the String "true"
            // selects bidding; "True", Boolean.TRUE or a missing key go to loadAd.
            if (TextUtils.equals(biddingToken, "true")) {
                if (this.callback != null) {
                    SparseArray<Object> bidRequest = new SparseArray<>();
                    ErrorLogger.putEvent(
                            8138, bidRequest, -99999987,
                            -99999985, null);
                    bidRequest.put(8043, this);
                    this.callback.apply(bidRequest);
                }
            } else {
                this.loadAd(context, request);
            }
        }

        return null;
    }

    public void reportStatus(int code, String message) {
        if (callback != null) {
            SparseArray<Object> array = new SparseArray<>();
            ErrorLogger.putEvent(
                    8108, array, -99999987,
                    -99999985, Void.class, code, 8014);
            array.put(8015, message);
            callback.apply(array);
        }
    }

    public void bindCallbacks(Function function, Function target) {
        SparseArray array = new SparseArray<>();
        ErrorLogger.putEvent(
                8128, array, -99999987,
                -99999985, Void.class);
        array.put(8035, function instanceof CallbackWrapper ? ((CallbackWrapper) function).function : function);
        // target must be non-null and is applied even without a stored callback; only the
        // follow-up report needs one.
        target.apply(array);
        if (callback != null) {
            List<Object> results = new ArrayList<>();
            Object unwrapped = target;
            if (target instanceof CallbackWrapper) {
                unwrapped = ((CallbackWrapper) target).function;
            }

            // target itself goes into the one-element list, unwrapped if it is a CallbackWrapper.
            results.add(unwrapped);
            reportResults(results);
        }
    }

    @Override
    public SparseArray<Object> get() {
        return null;
    }

    public Function<SparseArray<Object>, Object> fetchCallback() {
        if (callback != null) {
            SparseArray<Object> array = new SparseArray<>();
            ErrorLogger.putEvent(
                    8127, array, -99999987,
                    -99999985, Object.class);
            // The callback's reply is passed through CallbackWrapper.wrap before being returned.
            return CallbackWrapper.wrap(callback.apply(array));
        } else {
            return null;
        }
    }

    /**
     * Called from applyFunction for non-bidding requests, after session and callback already hold
     * the new request's values.
     */
    public abstract void loadAd(Context context, AdRequest request);

    public String getSessionId() {
        AdRequest current = session;
        // Reads session once, so a missing session gives a null id rather than an exception.
        return current != null ? current.getSessionKey() : null;
    }

    public boolean isReady() {
        boolean result = false;

        if (callback != null) {
            SparseArray<Object> array = new SparseArray<>();
            ErrorLogger.putEvent(
                    8110, array, -99999987, -99999985, Boolean.class);
            Boolean value;
            // A null reply keeps false; a reply that is not a Boolean throws ClassCastException.
            if ((value = (Boolean) callback.apply(array)) != null) {
                result = value;
            }
        }

        return result;
    }

    /**
     * A null list is sent as empty. CallbackWrapper items are unwrapped.
     */
    public void reportResults(List<Object> results) {
        if (callback != null) {
            SparseArray<Object> array = new SparseArray<>();
            // The header is written by direct puts here rather than through ErrorLogger.putEvent.
            array.put(-99999987, 8107);
            array.put(-99999985, Object.class);
            List unwrappedResults = new ArrayList<>();
            if (results != null) {
                Iterator<Object> iterator = results.iterator();

                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (item instanceof CallbackWrapper) {
                        item = ((CallbackWrapper) item).function;
                    }

                    // For example a wrapper of f followed by 5 is sent under 8303 as f followed by
                    // 5.
                    unwrappedResults.add(item);
                }
            }

            array.put(8303, unwrappedResults);
            callback.apply(array);
        }
    }

    @Override
    public <T> T call(int id, ValueSet valueSet, Class<T> type) {
        // The converted ValueSet goes to applyFunction; its result is dropped and call returns
        // null.
        this.applyFunction(id, ValueSetConverter.convert(valueSet), type);
        return null;
    }

    public void removeFromParent(View view) {
        if (view != null) {
            try {
                ViewParent parent;
                // Only a ViewGroup parent can remove the view; a view whose parent is not a
                // ViewGroup, such as a window's root view, stays attached.
                if ((parent = view.getParent()) != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                }
            } catch (Exception e) {
                // Failures are printed rather than thrown, so a failed detach does not interrupt
                // the caller.
                e.printStackTrace();
            }
        }

    }
}
