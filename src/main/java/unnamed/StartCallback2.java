package unnamed;

import android.content.Context;

/**
 * The Kuaishou config adapter that the ad mediation host creates: 8240 starts the SDK's task
 * handler with the host's settings and reports success; later settings (8124) restart it.
 */
public class StartCallback2 extends AdBridgeHandler {
    public final TaskHandler taskHandler = new TaskHandler();
    public boolean ready;

    public TaskHandler getTaskHandler() {
        return taskHandler;
    }

    @Override
    public void initialize(Context context, AdSettings adSettings) {
        taskHandler.start();
        ready = true;
        dispatchEvent();
    }
}
