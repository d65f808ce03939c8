/*
 * Runnable that sends a win notification to the auction state's ad view, with the state's price
 * cast to int.
 */
package unnamed;

public class WinNotifyTask implements Runnable {
    public final Auction.AdListenerState state;

    @Override
    public void run() {
        state.adView.sendWinNotification((int) state.getPrice());
    }

    public WinNotifyTask(Auction.AdListenerState adListenerState) {
        this.state = adListenerState;
    }
}
