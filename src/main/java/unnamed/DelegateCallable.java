package unnamed;

import java.util.concurrent.Callable;

/**
 * Callable that returns the result of the static ResultLoader.loadResult for its loader.
 */
public class DelegateCallable implements Callable {
    public final ResultLoader target;

    public DelegateCallable(ResultLoader loader) {
        target = loader;
    }

    @Override
    public Object call() {
        return ResultLoader.loadResult(target);
    }
}
