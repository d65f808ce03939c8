/*
 * Holds one shared ScheduledThreadPoolExecutor with a core pool of 10 threads, reached through
 * SingletonHolder.INSTANCE; the private constructor stops other code from creating more holders.
 */
package unnamed;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public class ExecutorHolder {
    public ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(10);

    private ExecutorHolder() {
    }

    // Holds the lazily created shared instance.
    public static class SingletonHolder {
        public static final ExecutorHolder INSTANCE = new ExecutorHolder();
    }
}
