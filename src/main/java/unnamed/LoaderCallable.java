package unnamed;

import java.util.concurrent.Callable;

public class LoaderCallable implements Callable {
    public final Loader loader;

    public LoaderCallable(Loader loader) {
        this.loader = loader;
    }

    @Override
    public Object call() {
        return Loader.load(this.loader);
    }
}
