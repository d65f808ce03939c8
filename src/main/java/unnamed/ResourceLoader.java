package unnamed;

/**
 * Holds a resource result that the adapter's worker hands back (ResultCallable4). Nothing in the app
 * gives it more to do.
 */
public class ResourceLoader {
    public static class LoadTask {
        public Object result;

        public static Object execute(LoadTask task) {
            return task.result;
        }
    }
}
