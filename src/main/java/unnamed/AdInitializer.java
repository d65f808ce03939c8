package unnamed;

import android.content.Context;

/**
 * Keeps the request that an adapter was started with (AdInitRunnable), with the slot and task
 * holders that CallableSource and DelegateRunner run. Nothing in the app gives them more to do.
 */
public class AdInitializer {
    public Context context;
    public AdRequest request;

    public void init(Context context, AdRequest request) {
        this.context = context;
        this.request = request;
    }

    public static class AdSourceSlot {
        public Object value;

        public static Object fetch(AdSourceSlot slot) {
            return slot.value;
        }
    }

    public static class Task {
        public Runnable action;

        public static void start(Task task) {
            if (task.action != null) {
                task.action.run();
            }
        }
    }
}
