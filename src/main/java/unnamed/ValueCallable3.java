package unnamed;

import java.util.concurrent.Callable;

public class ValueCallable3 implements Callable {
    public final ResultLoader source;

    public ValueCallable3(ResultLoader s2) {
        super();
        this.source = s2;
    }

    @Override
    public Object call() {
        return ResultLoader.loadResult(this.source);
    }
}
