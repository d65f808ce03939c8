/*
 * Callable whose result comes from calling createItem on the NativeAdItemBinder given at
 * construction.
 */
package unnamed;

import java.util.concurrent.Callable;

public class ResultCallable3 implements Callable<Object> {
    public final NativeAdItemBinder source;

    @Override
    public Object call() {
        return source.createItem();
    }

    public ResultCallable3(NativeAdItemBinder nativeadItemBinder) {
        source = nativeadItemBinder;
    }
}
