/*
 * Stores the context and request handed to init, and offers a Task holder whose start runs the
 * action if one is set.
 */
package unnamed;

import android.content.Context;

/**
 * Keeps the request that an adapter was started with (AdInitRunnable), with the task holder that
 * DelegateRunner runs. Nothing in the app gives it more to do.
 */
public class AdInitializer {
    public Context context;
    public AdRequest request;

    /**
     * A later call overwrites both fields; nothing in this class reads them.
     */
    public void init(Context context, AdRequest request) {
        this.context = context;
        this.request = request;
    }

    /**
     * Mutable holder; start does nothing while action is null, so starting it before an action is
     * assigned does not fail.
     */
    public static class Task {
        public Runnable action;

        public static void start(Task task) {
            if (task.action != null) {
                task.action.run();
            }
        }
    }
}
