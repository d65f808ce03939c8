/*
 * Callable that returns the manager's eCPM, so it can be submitted as a task.
 */
package unnamed;

import java.util.concurrent.Callable;

public class EcpmTask implements Callable<Integer> {
    public final GdtSdkManager manager;

    public EcpmTask(GdtSdkManager manager) {
        this.manager = manager;
    }

    @Override
    public Integer call() {
        // Autoboxes the int; GdtSdkManager.getEcpm always gives 0.
        return manager.getEcpm();
    }
}
