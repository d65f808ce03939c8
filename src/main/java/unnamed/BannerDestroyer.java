/*
 * Runnable that destroys the bid record's banner view if one is set, reading the field when it
 * runs rather than at construction.
 */
package unnamed;

import com.qq.e.ads.banner2.UnifiedBannerView;

public class BannerDestroyer implements Runnable {
    public final Auction.BidInfo holder;

    public BannerDestroyer(Auction.BidInfo bidInfo) {
        holder = bidInfo;
    }

    @Override
    public void run() {
        UnifiedBannerView bannerView = holder.bannerView;
        if (bannerView != null) {
            bannerView.destroy();
        }
    }
}
