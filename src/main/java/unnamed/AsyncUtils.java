/*
 * Runs background work on one lazily created single-thread pool and, for a small random share of
 * calls, writes a string into private shared preferences. submitTask and executeTask both create
 * the pool on first use through ensureExecutor, so all tasks queue in submission order on one
 * worker thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncUtils {
    public static volatile ThreadPoolExecutor executor;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public final static Random random = new Random();

    public static <T> Future<T> submitTask(Callable<T> task) {

        // The unlocked check skips the monitor once the pool exists; ensureExecutor checks again
        // under the lock so two first callers cannot both build a pool, and volatile makes the
        // assignment visible to other threads.
        if (executor == null) {
            ensureExecutor();
        }

        return executor.submit(task);
    }

    public static synchronized void ensureExecutor() {
        if (executor == null) {
            // Core and maximum size are both 1 with an unbounded queue, so tasks run one at a time
            // and are never rejected for capacity.
            executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue());
        }
    }

    public static void executeTask(Runnable task) {
        if (executor == null) {
            ensureExecutor();
        }

        executor.execute(task);
    }

    // Stores the value for roughly 5% of calls.
    public static void saveSampled(String key, Context context) {
        if (context == null) {
            return;
        }

        if (random.nextInt(100) < 5) {
            // Any failure in the preferences write is printed and swallowed, so sampling never
            // throws into the caller.
            try {
                context.getSharedPreferences("cb_test", Context.MODE_PRIVATE)
                        .edit()
                        .putString("", key)
                        .apply();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
