package unnamed;

public class TaskRunnable implements Runnable {
    public final TaskHandler owner;

    @Override
    public void run() {
        owner.runTask();
    }

    public TaskRunnable(TaskHandler handler) {
        owner = handler;
    }
}
