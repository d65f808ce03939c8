/*
 * Runnable that starts the given TaskHandler when it runs.
 */
package unnamed;

public class TaskRunnable implements Runnable {
    public final TaskHandler owner;

    @Override
    public void run() {
        owner.start();
    }

    public TaskRunnable(TaskHandler handler) {
        owner = handler;
    }
}
