/*
 * Callable that runs ResultLoader.loadResult on the stored loader, so loading can be submitted to
 * an executor and its result read from the Future.
 */
package unnamed;

import java.util.concurrent.Callable;

public class LoaderCallable implements Callable {
    public final ResultLoader loader;

    public LoaderCallable(ResultLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object call() {
        return ResultLoader.loadResult(this.loader);
    }
}
