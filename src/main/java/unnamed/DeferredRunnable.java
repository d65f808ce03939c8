package unnamed;

public class DeferredRunnable implements Runnable {
    public final LoadState.PendingTask task;

    public DeferredRunnable(LoadState.PendingTask pendingTask) {
        this.task = pendingTask;
    }

    @Override
    public void run() {
        task.execute();
    }
}
