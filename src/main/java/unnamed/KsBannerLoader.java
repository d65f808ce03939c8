package unnamed;

/**
 * The Kuaishou banner load; Callback is what its ad events go to (BannerAdListener).
 */
public class KsBannerLoader {
    public interface Callback {
    }
}
