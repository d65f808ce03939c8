/*
 * Runnable that sends a loss notification to an InterstitialAdHolder's ad, carrying a reason code
 * stored at construction.
 */
package unnamed;

public class LossNotifyTask implements Runnable {
    public final InterstitialAdHolder adSource;
    public final int reason;

    public LossNotifyTask(InterstitialAdHolder adSource, int reason) {
        this.adSource = adSource;
        this.reason = reason;
    }

    @Override
    public void run() {
        // The stored reason goes in the second argument, while the first is fixed at 0 and the
        // third is null.
        this.adSource.ad.sendLossNotification(0, this.reason, null);
    }
}
