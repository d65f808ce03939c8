/*
 * Callable that defers ResultLoader.loadResult for its holder to whatever executor runs it.
 */
package unnamed;

import java.util.concurrent.Callable;

public class ResultCallable5
        implements Callable {
    public final ResultLoader holder;

    @Override
    public Object call() {
        return ResultLoader.loadResult(holder);
    }

    public ResultCallable5(ResultLoader holder) {
        this.holder = holder;
    }
}
