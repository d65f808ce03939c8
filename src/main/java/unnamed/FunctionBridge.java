/*
 * Forwards ad-related calls through a single Function callback. Each method fills a fresh
 * SparseArray, lets ErrorLogger.putEvent add an event code and fixed entries, puts its own
 * argument under a numeric key, then applies the callback. Each callback method does nothing, or
 * returns a default, when callback is null. get exposes the values from values() as a SparseArray,
 * and getValueSet reads from the AdRequest.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

public abstract class FunctionBridge extends BaseBridge implements Bridge {
    public Function<SparseArray<Object>, Object> callback;
    public AdRequest request;


    public FunctionBridge(AdRequest request, Function<SparseArray<Object>, Object> callback) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    public SparseArray<Object> get() {
        ValueSet values = values();
        // Returns null rather than an empty array when values() gives none.
        if (values == null) return null;
        return values.sparseArray();
    }

    public double getPrice() {
        Double price = null;
        if (callback != null) {
            SparseArray<Object> array = new SparseArray<>();
            ErrorLogger.putEvent(8143, array, -99999987, -99999985, Double.class);
            price = (Double) callback.apply(array);
        }
        // Both a missing callback and a callback that returns null give a price of 0.0.
        if (price == null) return 0.0;
        else return price.doubleValue();
    }

    public Object getValueSet() {
        return request != null ? request.getValue() : null;
    }

    public void reportEcpm(double ecpm) {
        if (callback != null) {
            SparseArray<Object> array = new SparseArray<>();
            ErrorLogger.putEvent(8111, array, -99999987, -99999985, Void.class);
            array.put(8016, ecpm);
            callback.apply(array);
        }
    }

    public void setInt(int i) {
        if (callback != null) {
            SparseArray<Object> array = new SparseArray<>();
            // Unlike the other setters, the integer is handed to putEvent along with 8060 instead
            // of being put into the array here.
            ErrorLogger.putEvent(8209, array, -99999987, -99999985, Void.class, i, 8060);
            callback.apply(array);
        }
    }

    public void setString(String str) {
        if (callback != null) {
            SparseArray<Object> array = new SparseArray<>();
            ErrorLogger.putEvent(8207, array, -99999987, -99999985, Void.class);
            array.put(8058, str);
            callback.apply(array);
        }
    }

    public void reportEcpmLevel(String level) {
        // Null or empty levels are dropped before the callback is even checked.
        if (TextUtils.isEmpty(level)) return;
        if (callback != null) {
            SparseArray<Object> array = new SparseArray<>();
            ErrorLogger.putEvent(8208, array, -99999987, -99999985, Void.class);
            array.put(8058, level);
            callback.apply(array);
        }
    }


}
