package unnamed;

public class WinNotifyTask implements Runnable {
    public final Auction.AdListenerState callback;

    @Override
    public void run() {
        Auction.AdListenerState callback = this.callback;
        // The price is narrowed to int before sending; any fractional part is dropped.
        callback.adView.sendWinNotification((int) callback.getPrice());
    }

    public WinNotifyTask(Auction.AdListenerState adListenerState) {
        this.callback = adListenerState;
    }
}
