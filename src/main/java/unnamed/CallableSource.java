/*
 * Wraps a ResultLoader as a Callable, so an executor can run ResultLoader.loadResult on it and
 * return its value.
 */
package unnamed;

import java.util.concurrent.Callable;

public class CallableSource implements Callable {
    public final ResultLoader source;

    public CallableSource(ResultLoader source) {
        this.source = source;
    }

    @Override
    public Object call() {
        return ResultLoader.loadResult(this.source);
    }
}
