package unnamed;

import java.util.concurrent.Callable;

/**
 * Callable that returns the result of the static Loader.load for its loader.
 */
public class DelegateCallable implements Callable {
    public final LoaderSupport.Loader target;

    public DelegateCallable(LoaderSupport.Loader loader) {
        target = loader;
    }

    @Override
    public Object call() {
        return LoaderSupport.Loader.load(target);
    }
}
