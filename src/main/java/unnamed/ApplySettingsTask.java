/*
 * Defers GdtSdkManager.applySettings with one settings object so it can run later on whatever
 * thread or executor runs it.
 */
package unnamed;

public class ApplySettingsTask implements Runnable {
    public final GdtSdkManager manager;
    public final AdSettings settings;

    public ApplySettingsTask(GdtSdkManager manager, AdSettings settings) {
        this.manager = manager;
        this.settings = settings;
    }

    @Override
    public void run() {
        manager.applySettings(settings);
    }
}
