/*
 * Wraps ResultLoader.loadResult for one loader in a Callable, so the result is computed wherever
 * the callable is submitted.
 */
package unnamed;

import java.util.concurrent.Callable;

public class ResultCallable4 implements Callable {

    public final ResultLoader source;

    @Override
    public Object call() {
        return ResultLoader.loadResult(source);
    }

    public ResultCallable4(ResultLoader source) {
        this.source = source;
    }
}
