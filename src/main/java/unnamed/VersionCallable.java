package unnamed;

import java.util.concurrent.Callable;

public class VersionCallable implements Callable<String> {
    public final TaskHandler handler;

    public VersionCallable(TaskHandler handler) {
        this.handler = handler;
    }

    @Override
    public String call() {
        return handler.getVersion();
    }
}
