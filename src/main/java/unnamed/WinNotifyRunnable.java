/*
 * Runnable that sends the holder's ad a win notification, with the value from getEcpm narrowed to
 * int by the cast.
 */
package unnamed;

public class WinNotifyRunnable implements Runnable {
    public final InterstitialAdHolder target;

    public WinNotifyRunnable(InterstitialAdHolder holder) {
        target = holder;
    }

    @Override
    public void run() {
        this.target.ad.sendWinNotification((int) this.target.getEcpm());
    }
}
