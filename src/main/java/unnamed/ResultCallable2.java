/*
 * Adapts a LoadManager.AsyncJob to Callable; call returns whatever compute returns, unchanged.
 */
package unnamed;

import java.util.concurrent.Callable;

public class ResultCallable2 implements Callable {

    public final LoadManager.AsyncJob source;

    public ResultCallable2(LoadManager.AsyncJob asyncJob) {
        this.source = asyncJob;
    }

    @Override
    public Object call() {
        return source.compute();
    }
}
