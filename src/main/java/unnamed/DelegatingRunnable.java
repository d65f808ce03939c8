package unnamed;

public class DelegatingRunnable implements Runnable {
    public final DeviceListFragment.RefreshTask inner;

    public DelegatingRunnable(DeviceListFragment.RefreshTask inner) {
        this.inner = inner;
    }

    @Override
    public void run() {
        DeviceListFragment.refreshDevices(this.inner.outer);
    }
}
