/*
 * Drives the app's ad provider, taken from AccessController, through its splash, feed, full-screen
 * and reward placements when no ad can be filled. Ad codes come from StoreImpl's value map, and
 * setUp clears that map and the shared preferences before each test. Every outcome is read from
 * the recorded callback calls, the slot's children or the release and reward lists.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;

import com.raldevel.bleHeadSetHelper.BleHeadSetApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's ad provider against the Pangle stand-in, which has no ads: each placement's failure path.
 */
@RunWith(RobolectricTestRunner.class)
public class CsjSplashAdProviderTest {

    /**
     * Splash callback outcomes in arrival order. Each test expects either a single "failed" or
     * nothing.
     */
    private final List<String> calls = new ArrayList<>();
    private final Action.SplashCallback callback = new Action.SplashCallback() {
        public void onAdClicked() { calls.add("clicked"); }
        public void onAdFailed() { calls.add("failed"); }
        public void onAdShown() { calls.add("shown"); }
        public void onAdDismissed() { calls.add("dismissed"); }
    };
    private Activity activity;
    private Action provider;

    @Before
    public void setUp() {
        // One shared preference key (hidden, ""): start from none so the controller can read its flags.
        AppPrefs.prefs.edit().clear().commit();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The provider singleton keeps its state between tests. Only the preferences and the code
        // store are reset here.
        provider = AccessController.InstanceHolder.INSTANCE.identifier;
        // With no stored codes, every placement starts without an ad code.
        StoreImpl.getInstance().values.clear();
    }

    @Test
    public void splashWithoutAnAdCodeFailsAtOnce() {
        // No code for the splash placement, so the failure arrives before any request is made.
        provider.loadSplashAd(ActionInfo.splashInfo, new FrameLayout(activity), new ImageView(activity), new TextView(activity), callback);
        assertEquals(List.of("failed"), calls);
    }

    @Test
    public void splashNeedsAFrameLayoutToShowIn() {
        StoreImpl.getInstance().values.put(ActionInfo.splashInfo, "801");
        // A code is present, but the container is a LinearLayout rather than a FrameLayout, and
        // that alone makes the load fail.
        provider.loadSplashAd(ActionInfo.splashInfo, new LinearLayout(activity), new ImageView(activity), new TextView(activity), callback);
        assertEquals(List.of("failed"), calls);
    }

    @Test
    public void splashThatTheAdServiceCannotFillFailsThroughItsListener() {
        // Code and FrameLayout are both present, so the request goes out. The failure comes back
        // through the ad service's listener.
        StoreImpl.getInstance().values.put(ActionInfo.splashInfo, "801");
        provider.loadSplashAd(ActionInfo.splashInfo, new FrameLayout(activity), new ImageView(activity), new TextView(activity), callback);
        assertEquals(List.of("failed"), calls);
    }

    @Test
    public void feedPlacementEmptiesItsSlotAndLeavesItEmptyWithoutFill() {
        FrameLayout slot = new FrameLayout(activity);
        slot.addView(new TextView(activity));
        // Without a code no request is made, and the slot's existing child stays.
        provider.loadFeedAd(AccessController.InstanceHolder.INSTANCE.lookup(ActionInfo.EMBEDDED), activity, slot, Action.SplashSize.DEFAULT);
        assertEquals("no code, no request: the slot keeps its view", 1, slot.getChildCount());

        StoreImpl.getInstance().values.put(ActionInfo.EMBEDDED, "802");
        // With a code the slot is emptied before the request. With no fill, nothing is put back.
        provider.loadFeedAd(AccessController.InstanceHolder.INSTANCE.lookup(ActionInfo.EMBEDDED), activity, slot, Action.SplashSize.DEFAULT);
        assertEquals(0, slot.getChildCount());
    }

    @Test
    public void fullScreenAdIsReleasedWhenClosedNotWhenItsVideoBarIsTapped() {
        List<String> released = new ArrayList<>();
        List<TTFullScreenVideoAd.FullScreenVideoAdInteractionListener> listeners = new ArrayList<>();
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd() {
            public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) { listeners.add(listener); }
            public void showFullScreenVideoAd(Activity shownIn) { }
            // Each getMediationManager call returns a manager whose only action records a release,
            // so the list shows when the ad is destroyed.
            public MediationFullScreenManager getMediationManager() { return () -> released.add("destroyed"); }
        };
        ((CsjSplashAdProvider) provider).showFullScreenAd(activity, ad);
        // Tapping the video bar must not release the ad. Only closing it does.
        listeners.get(0).onAdVideoBarClick();
        assertTrue("still on screen", released.isEmpty());
        listeners.get(0).onAdClose();
        assertEquals(List.of("destroyed"), released);
    }

    @Test
    public void rewardIsNotGrantedWhenNoVideoCameAndAtMostOnceWhenOneDid() {
        List<String> rewards = new ArrayList<>();
        StoreImpl.getInstance().values.put(ActionInfo.DEFAULT, "803");
        CsjSplashAdProvider csj = (CsjSplashAdProvider) provider;
        // The load has no fill and no video, so the reward callback is not run.
        csj.loadRewardAd(activity, ActionInfo.DEFAULT, null, () -> rewards.add("reward"));
        assertTrue(rewards.isEmpty());
        // grantReward is called twice, but the reward is granted at most once per load.
        CsjSplashAdProvider.grantReward(csj);
        CsjSplashAdProvider.grantReward(csj);
        assertEquals(1, rewards.size());
    }

    @Test
    public void anAllowedCheckStartsTheAdSdkThatConsentLeftOff() {
        // The flag is cleared first, so the check must show that isAllowed itself initializes the
        // SDKs when it allows.
        BleHeadSetApplication.initializedSdks = false;
        assertTrue(AccessController.InstanceHolder.INSTANCE.isAllowed());
        assertTrue(BleHeadSetApplication.initializedSdks);
    }
}
