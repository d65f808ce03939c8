/*
 * Runnable that hands its stored task to the static AdInitializer.Task.start when run.
 */
package unnamed;

public class DelegateRunner implements Runnable {
    public final AdInitializer.Task target;

    public DelegateRunner(AdInitializer.Task task) {
        this.target = task;
    }

    @Override
    public void run() {
        AdInitializer.Task.start(this.target);
    }
}
