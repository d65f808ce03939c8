package unnamed;

import java.util.concurrent.Callable;

/**
 * Callable that returns the result of the static Loader.load for its loader.
 */
public class DelegateCallable implements Callable {
    public final Loader target;

    public DelegateCallable(Loader loader) {
        target = loader;
    }

    @Override
    public Object call() {
        return Loader.load(target);
    }
}
