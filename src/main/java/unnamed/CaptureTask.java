/*
 * Callable wrapper that starts the SplashAdLoader's load when called and always returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

public class CaptureTask
        implements Callable {
    public final SplashAdLoader task;

    @Override
    public Object call() {
        task.startLoad();
        return null;
    }

    public CaptureTask(SplashAdLoader task) {
        this.task = task;
    }

}
