/*
 * Adapts a ResultLoader to Callable so an executor can run it; call delegates to the static
 * ResultLoader.loadResult with the stored loader.
 */
package unnamed;

import java.util.concurrent.Callable;

public class ResultCallable implements Callable<Object>{
    public final ResultLoader loader;

    public ResultCallable(ResultLoader taskLoader){
        loader = taskLoader;
    }

    @Override
    public Object call() {
        return ResultLoader.loadResult(loader);
    }
}
