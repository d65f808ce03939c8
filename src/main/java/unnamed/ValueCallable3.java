package unnamed;

import java.util.concurrent.Callable;

public class ValueCallable3 implements Callable {
    public final Auction.Source source;

    public ValueCallable3(Auction.Source s2) {
        super();
        this.source = s2;
    }

    @Override
    public Object call() {
        return this.source.getValue();
    }
}
