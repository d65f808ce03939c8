/*
 * Runnable that destroys the express ad view kept by the given holder, and does nothing when that
 * holder has no view.
 */
package unnamed;

import com.qq.e.ads.nativ.NativeExpressADView;

public class AdDestroyTask implements Runnable{
    public final Auction.ExpressAdHolder holder;

    public AdDestroyTask(Auction.ExpressAdHolder holder) {
        this.holder=holder;
    }

    @Override
    public void run() {
        NativeExpressADView adView = this.holder.expressAdView;
        if (adView != null) {
            adView.destroy();
        }
    }
}
