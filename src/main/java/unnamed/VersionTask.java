package unnamed;

import java.util.concurrent.Callable;

public class VersionTask implements Callable<String> {
    public final GdtSdkManager manager;

    public VersionTask(GdtSdkManager manager) {
        this.manager = manager;
    }

    @Override
    public String call() {
        return manager.getSdkVersion();
    }
}
