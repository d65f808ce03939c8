/*
 * Callable returning the splash loader's isReady value, boxed, read each time call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

public class SignalCallable implements Callable {
    public final SplashAdLoader source;

    public SignalCallable(SplashAdLoader loader) {
        source = loader;
    }

    @Override
    public Object call() {
        return source.isReady();
    }
}
