package unnamed;

import java.util.Map;
import java.util.concurrent.Callable;

public class MapCallable implements Callable {
    public final GdtSdkManager manager;
    public final Map map;

    public MapCallable(GdtSdkManager s2, Map f) {
        super();
        this.manager = s2;
        this.map = f;
    }

    @Override
    public Object call() {
        return this.manager.getBidInfo(this.map);
    }
}
