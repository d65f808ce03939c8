package unnamed;

import java.util.concurrent.Callable;

public class ResultCallable4 implements Callable {

    public final ResourceLoader.LoadTask source;

    @Override
    public Object call() {
        return ResourceLoader.LoadTask.execute(source);
    }

    public ResultCallable4(ResourceLoader.LoadTask source) {
        this.source = source;
    }
}
