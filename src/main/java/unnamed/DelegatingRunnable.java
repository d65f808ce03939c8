package unnamed;

public class DelegatingRunnable implements Runnable {
    public final DeviceListener inner;

    public DelegatingRunnable(DeviceListener inner) {
        this.inner = inner;
    }

    @Override
    public void run() {
        DeviceListFragment.callUpdateDeviceList(this.inner.fragment);
    }
}
