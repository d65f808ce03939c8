/*
 * Callable returning the bid record's isReady result, taken each time call runs, not at
 * construction.
 */
package unnamed;

import java.util.concurrent.Callable;

public class ValueCallable2 implements Callable {
    public final Auction.BidInfo delegate;

    public ValueCallable2(Auction.BidInfo bidInfo) {
        delegate = bidInfo;
    }

    @Override
    public Object call() {
        return this.delegate.isReady();
    }
}
