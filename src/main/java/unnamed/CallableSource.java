package unnamed;

import java.util.concurrent.Callable;

/**
 * Lets the slot's fetch run on an executor and return its result.
 */
public class CallableSource implements Callable {
    public final AdInitializer.AdSourceSlot source;

    public CallableSource(AdInitializer.AdSourceSlot source) {
        this.source = source;
    }

    @Override
    public Object call() {
        return AdInitializer.AdSourceSlot.fetch(this.source);
    }
}
