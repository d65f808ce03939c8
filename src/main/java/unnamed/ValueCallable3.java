/*
 * Callable that returns ResultLoader.loadResult applied to the stored source, so that load can run
 * on an executor.
 */
package unnamed;

import java.util.concurrent.Callable;

public class ValueCallable3 implements Callable {
    public final ResultLoader source;

    public ValueCallable3(ResultLoader source) {
        super();
        this.source = source;
    }

    @Override
    public Object call() {
        return ResultLoader.loadResult(this.source);
    }
}
