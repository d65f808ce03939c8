/*
 * Callable that, when run, passes the stored request map to the manager's getBidInfo and returns
 * the result, so that lookup can be handed to an executor.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.Callable;

public class MapCallable implements Callable {
    public final GdtSdkManager manager;
    public final Map request;

    public MapCallable(GdtSdkManager manager, Map request) {
        super();
        this.manager = manager;
        this.request = request;
    }

    @Override
    public Object call() {
        return this.manager.getBidInfo(this.request);
    }
}
