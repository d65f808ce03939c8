/*
 * Wraps a LoadManager.Helper as a Runnable whose run simply calls the helper's execute.
 */
package unnamed;

public class DeferredRunnable implements Runnable {
    public final LoadManager.Helper task;

    public DeferredRunnable(LoadManager.Helper pendingTask) {
        this.task = pendingTask;
    }

    @Override
    public void run() {
        task.execute();
    }
}
