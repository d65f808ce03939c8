package unnamed;

import java.util.concurrent.Callable;

public class ResultCallable5
        implements Callable {
    public final NativeAdRequest.Holder holder;

    @Override
    public Object call() {
        return NativeAdRequest.Holder.load(holder);
    }

    public ResultCallable5(NativeAdRequest.Holder holder) {
        this.holder = holder;
    }
}
