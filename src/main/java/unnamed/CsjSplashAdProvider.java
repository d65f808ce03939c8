/*
 * Loads and shows splash, full-screen video, feed and reward video ads through the ad SDK. Splash,
 * full-screen and reward ads take their code id from AccessController for an action, while feed
 * ads take the code directly. Each load method builds an AdSlot, creates a TTAdNative for the
 * given context and passes the result to a listener. Full-screen and reward ads are shown from
 * their cached callbacks, feed ads go through FeedLoadListener and splash ads through
 * SplashAdListener. loadRewardAd stores the listener and clears rewardGranted, and grantReward,
 * reached from video completion or a valid reward arrival, fires onReward at most once per load.
 * Most failures end in a log line, and splash failures also reach onAdFailed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Overrides the Action load methods and keeps reward state per instance, so overlapping reward
 * loads on one instance share callback and rewardGranted.
 */
public class CsjSplashAdProvider extends Action {

    /**
     * Log tag for the provider's own warnings and errors; several listener callbacks log under
     * separately decoded tags instead.
     */
    public static final String TAG = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    
    /**
     * Listener for the current reward load; it is volatile because loadRewardAd writes it and
     * grantReward reads it from SDK callbacks, which need not run on the writing thread.
     */
    public volatile RewardListener callback;
    /**
     * True once a reward has been delivered for the current load; loadRewardAd resets it to false
     * so the next load can grant again.
     */
    public AtomicBoolean rewardGranted = new AtomicBoolean(false);

    // Notifies the reward listener at most once per reward ad load.
    public static void grantReward(CsjSplashAdProvider provider) {
        // The volatile field is read once, so the null check and the call use the same listener
        // even if loadRewardAd replaces it at the same time.
        RewardListener cb = provider.callback;
        // With no listener nothing is granted and the flag stays false, so a later call made after
        // a listener is set can still deliver.
        if (cb == null) return;
        // compareAndSet lets through only the first of the two reward paths, onVideoComplete and a
        // valid onRewardArrived. For example, if the video completes and the reward then arrives,
        // the second call sees true and does nothing.
        if (provider.rewardGranted.compareAndSet(false, true)) {
            // A throwing listener is logged and swallowed; the flag stays true, so the reward is
            // not retried for this load.
            try {
                cb.onReward();
            } catch (Exception e) {
                ErrorLogger.log(
                        new byte[]{},
                        new byte[]{},
                        new StringBuilder(), e, TAG
                );
            }
        }
    }

    /**
     * Checks the container, resolves the ad code from actionInfo, sizes the slot to the screen in
     * dp and starts an asynchronous splash load whose result goes to SplashAdListener.
     */
    @Override
    public void loadSplashAd(ActionInfo actionInfo, ViewGroup container,
                             View background, TextView timeoutText,
                             SplashCallback callback, String spareobj, String codeId) {
        // A null container fails at once through the callback, and so does one that is not a
        // FrameLayout, since showSplash draws into a FrameLayout.
        if (container == null) {
            if (callback != null) callback.onAdFailed();
            return;
        }
        if (!(container instanceof FrameLayout)) {
            if (callback != null) callback.onAdFailed();
            return;
        }

        // The container's context is cast to Activity, so the container must belong to an
        // Activity's view tree.
        Activity activity = (Activity) container.getContext();
        FrameLayout rootView = (FrameLayout) container;

        // TextUtils.isEmpty treats null and empty alike; either way the action has no ad code, and
        // the caller is told of the failure instead of being left waiting.
        String adCodeId = AccessController.InstanceHolder.INSTANCE.lookup(actionInfo);
        if (TextUtils.isEmpty(adCodeId)) {
            Log.w(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            actionInfo.name() +
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
            if (callback != null) callback.onAdFailed();
            return;
        }

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);

        DisplayMetrics displayMetrics = null;
        if (activity != null) {
            displayMetrics = activity.getResources().getDisplayMetrics();
        }

        // Screen size in dp is pixels divided by density. For example, 1080 px at density 3.0
        // gives 360 dp. Without metrics the size falls back to 360 by 640 dp.
        float screenWidthDp = displayMetrics != null
                ? displayMetrics.widthPixels / displayMetrics.density : 360f;
        float screenHeightDp = displayMetrics != null
                ? displayMetrics.heightPixels / displayMetrics.density : 640f;

        // The image size is requested as 1080 by 1920 px, while the express view size uses the dp
        // values computed above.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCodeId)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(screenWidthDp, screenHeightDp)
                .setMediationAdSlot(
                        new MediationAdSlot.Builder()
                                .setExtraObject(
                                        StringDecoder.decode(new byte[]{},
                                                new byte[]{}),
                                        true
                                )
                                .setMediationSplashRequestInfo(new SplashRequestInfo(
                                        this,
                                        StringDecoder.decode(new byte[]{},
                                                new byte[]{}),
                                        StringDecoder.decode(new byte[]{},
                                                new byte[]{}),
                                        StringDecoder.decode(new byte[]{},
                                                new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{})
                                ))
                                .build()
                )
                .build();

        // The third argument is the load timeout in milliseconds (5000 is 5 s). The listener
        // receives this provider, the callback and the root frame, which are the inputs showSplash
        // takes.
        adNative.loadSplashAd(
                adSlot,
                new SplashAdListener(this, callback, rootView),
                5000
        );
    }

    /**
     * Loads a full-screen video ad and shows it as soon as it is cached. Nothing is reported back
     * to the caller, so failures appear only in the log.
     */
    @Override
    public void loadFullScreenAd(ActionInfo actionInfo, Activity activity) {
        // A null activity returns silently; an empty code id returns after a warning log.
        if (activity == null) return;

        String adCodeId = AccessController.InstanceHolder.INSTANCE.lookup(actionInfo);
        if (TextUtils.isEmpty(adCodeId)) {
            Log.w(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            actionInfo.name() + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            return;
        }

        // The express size is fixed at 300 by 450 dp, unlike the screen-sized splash slot, and
        // mediated playback starts muted at half volume.
        AdSlot fullScreenAdSlot = new AdSlot.Builder()
                .setCodeId(adCodeId)
                .setOrientation(1)
                .setExpressViewAcceptedSize(300f, 450f)
                .setMediationAdSlot(
                        new MediationAdSlot.Builder()
                                .setMuted(true)
                                .setExtraObject(
                                        StringDecoder.decode(new byte[]{},
                                                new byte[]{}),
                                        true
                                )
                                .setVolume(0.5f)
                                .build()
                )
                .build();

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adNative.loadFullScreenVideoAd(
                fullScreenAdSlot,
                new TTAdNative.FullScreenVideoAdListener() {
                    // Load errors are logged with code and message only; no retry is attempted.
                    @Override
                    public void onError(int code, String message) {
                        Log.d(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + code +
                                        " " + message
                        );
                    }

                    // Loading alone does not show the ad; display waits for the cached callback
                    // below that carries the ad.
                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                        Log.d(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{})
                        );
                    }

                    // The no-argument cached overload has no ad to show, so it does nothing; the
                    // overload below carries the ad.
                    @Override
                    public void onFullScreenVideoCached() {
                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                        Log.d(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{})
                        );
                        // Shows the ad immediately on caching, in the activity captured by
                        // loadFullScreenAd.
                        showFullScreenAd(activity, ttFullScreenVideoAd);
                    }
                });
    }

    /**
     * Convenience overload that passes a null spareobj and the code id looked up for actionInfo to
     * the full splash loader.
     */
    @Override
    public void loadSplashAd(ActionInfo actionInfo, ViewGroup container,
                             View background, TextView timeoutText,
                             SplashCallback callback) {
        loadSplashAd(actionInfo, container, background,
                timeoutText, callback, null,
                AccessController.InstanceHolder.INSTANCE.lookup(actionInfo));
    }

    /**
     * Attaches a listener to a loaded splash ad and shows it in rootView, forwarding click, close
     * and show events to the callback.
     */
    public final void showSplash(CSJSplashAd splashAd, FrameLayout rootView,
                                 SplashCallback callback) {
        // Either missing argument reports failure through the callback, matching the early exits
        // in loadSplashAd.
        if (splashAd == null || rootView == null) {
            Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (callback != null) callback.onAdFailed();
            return;
        }

        CSJSplashAd.SplashAdListener splashAdListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                Log.d(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (callback != null) callback.onAdClicked();
            }

            // Every close type is reported as onAdDismissed; closeType is not inspected.
            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                Log.d(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (callback != null) callback.onAdDismissed();
            }

            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                Log.d(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (callback != null) callback.onAdShown();
            }
        };

        // The listener is attached before showSplashView so that the show event reaches it.
        splashAd.setSplashAdListener(splashAdListener);
        splashAd.showSplashView(rootView);
    }

    /**
     * Shows a cached full-screen video in activity; apart from logging, only closing has an
     * effect.
     */
    public final void showFullScreenAd(Activity activity,
                                       TTFullScreenVideoAd fullScreenAd) {
        // Null arguments return silently, with no log and no callback.
        if (activity == null || fullScreenAd == null) return;

        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenListener =
                new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                        // Closing releases the ad's mediation manager when one exists. This class
                        // does not show that ad object again, because each load produces a new
                        // one.
                        if (fullScreenAd.getMediationManager() != null) {
                            fullScreenAd.getMediationManager().destroy();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{})
                        );
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{})
                        );
                    }
                };
        // The listener is attached before showFullScreenVideoAd so that onAdShow reaches it.
        fullScreenAd.setFullScreenVideoAdInteractionListener(fullScreenListener);
        fullScreenAd.showFullScreenVideoAd(activity);
    }

    /**
     * Loads one express feed ad sized to fit the container's width and hands the result to
     * FeedLoadListener with the container and context.
     */
    @Override
    public void loadFeedAd(String adCode, Context context,
                            ViewGroup container, SplashSize adSize) {
        // An empty code id logs a warning and returns; a null container returns without logging.
        if (TextUtils.isEmpty(adCode)) {
            Log.w(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return;
        }
        if (container == null) return;

        // Old content is cleared before the load starts, so the container stays empty if this load
        // fails.
        container.removeAllViews();

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        // context must be non-null here; its display metrics turn pixel sizes into dp.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float screenWidthDp = dm.widthPixels / dm.density;

        // Horizontal padding, plus left and right margins when the layout params carry them, is
        // converted to dp and subtracted from the screen width. For example, at density 3, 1080 px
        // gives 360 dp; padding of 24+24 px adds 16 dp and margins of 12+12 px add 8 dp, leaving
        // 336 dp.
        int horizontalPaddingPx = container.getPaddingLeft() +
                container.getPaddingRight();
        float paddingDp = horizontalPaddingPx / dm.density;

        ViewGroup.LayoutParams lp = container.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp =
                    (ViewGroup.MarginLayoutParams) lp;
            paddingDp += (mlp.leftMargin + mlp.rightMargin) /
                    dm.density;
        }

        float availableWidthDp = screenWidthDp - paddingDp;
        // If padding and margins use up the whole width, the full screen width is used instead of
        // a zero or negative size.
        if (availableWidthDp <= 0) availableWidthDp = screenWidthDp;

        // LARGE asks for 500 dp, SMALL for 340 dp, and any other size, null included, for 400 dp.
        // Each request is capped at the available width, so with 336 dp available every size
        // becomes 336.
        int targetDp = 400;
        if (adSize == SplashSize.LARGE) {
            targetDp = 500;
        } else if (adSize == SplashSize.SMALL) {
            targetDp = 340;
        }
        // The cast truncates, so an available width of 336.7 dp gives 336.
        if (targetDp > availableWidthDp) targetDp = (int) availableWidthDp;

        // Requests one ad with deep links allowed; only the width is constrained and the height is
        // passed as 0.
        AdSlot feedSlot = new AdSlot.Builder()
                .setCodeId(adCode)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(targetDp, 0)
                .setMediationAdSlot(
                        new MediationAdSlot.Builder()
                                .setMuted(true)
                                .setExtraObject(
                                        StringDecoder.decode(new byte[]{},
                                                new byte[]{}),
                                        true
                                )
                                .setVolume(0.5f)
                                .build()
                )
                .build();

        adNative.loadFeedAd(
                feedSlot,
                new FeedLoadListener(this, container, context)
        );
    }

    /**
     * Renders an express feed ad into container and replaces its content when the render succeeds;
     * ads that are not express are only logged, not displayed.
     */
    public final void showFeedAd(Context context, TTFeedAd feedAd,
                                 ViewGroup container) {
        if (feedAd == null || container == null) {
            Log.e(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return;
        }

        // The dislike callback is set only for an Activity context, since it needs an Activity.
        // Choosing any dislike option clears the container.
        if (context instanceof Activity) {
            feedAd.setDislikeCallback(
                    (Activity) context,
                    new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onSelected(int position, String value,
                                               boolean enforce) {
                            container.removeAllViews();
                        }

                        @Override
                        public void onCancel() { }

                        @Override
                        public void onShow() { }
                    }
            );
        }

        // Only ads whose mediation manager exists and reports express are rendered; anything else
        // falls to the error log in the else branch.
        MediationNativeManager manager = feedAd.getMediationManager();
        if (manager != null && manager.isExpress()) {
            feedAd.setExpressRenderListener(
                    new MediationExpressRenderListener() {
                        @Override
                        public void onAdClick() {
                            Log.d(
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{}),
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{})
                            );
                        }

                        @Override
                        public void onAdShow() {
                            Log.d(
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{}),
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{})
                            );
                        }

                        @Override
                        public void onRenderFail(View view, String msg,
                                                 int code) {
                            // Render failures are logged with message and code, and nothing is
                            // added to the container.
                            Log.e(
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{}),
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{}) + msg +
                                            StringDecoder.decode(new byte[]{},
                                                    new byte[]{}) + code
                            );
                        }

                        @Override
                        public void onRenderSuccess(View view, float width,
                                                    float height, boolean fullScreen) {
                            Log.d(
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{}),
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{}));

                            // The ad view may already have a parent. Android's addView throws
                            // IllegalStateException for a view that still has one, so the view is
                            // detached first.
                            View adView = feedAd.getAdView();
                            if (adView != null) {
                                if (adView.getParent() instanceof ViewGroup) {
                                    ((ViewGroup) adView.getParent())
                                            .removeView(adView);
                                }
                                // Existing content is removed so that the container holds only
                                // this ad view.
                                container.removeAllViews();
                                // Existing params are reused but forced to full width and wrapped
                                // height, so the view fills the container's width whatever size
                                // the SDK set.
                                ViewGroup.LayoutParams layoutParams = adView.getLayoutParams();
                                if (layoutParams == null) {
                                    layoutParams = new ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                } else {
                                    layoutParams.width =
                                            ViewGroup.LayoutParams.MATCH_PARENT;
                                    layoutParams.height =
                                            ViewGroup.LayoutParams.WRAP_CONTENT;
                                }
                                container.addView(adView, layoutParams);
                            }
                        }
                    }
            );
            // render() starts the express render once the listener is attached; onRenderSuccess or
            // onRenderFail reports the outcome.
            feedAd.render();
        } else {
            Log.e(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Stores cb, clears the reward flag, then loads a reward video that is shown when it is
     * cached; the reward reaches cb only through grantReward.
     */
    @Override
    public void loadRewardAd(Activity activity, ActionInfo actionInfo,
                             ViewGroup container, RewardListener cb) {
        if (activity == null) return;
        // The callback and flag are set before the code lookup, so even an action with no code
        // replaces the previous listener and resets the flag.
        this.callback = cb;
        rewardGranted.set(false);

        String adCodeId = AccessController.InstanceHolder.INSTANCE.lookup(actionInfo);
        if (TextUtils.isEmpty(adCodeId)) {
            Log.w(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            actionInfo.name() +
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
            return;
        }

        // The reward slot allows deep links and starts muted; unlike the other slots, it sets no
        // express size.
        AdSlot rewardSlot = new AdSlot.Builder()
                .setCodeId(adCodeId)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .setMediationAdSlot(
                        new MediationAdSlot.Builder()
                                .setMuted(true)
                                .setExtraObject(
                                        StringDecoder.decode(new byte[]{},
                                                new byte[]{}),
                                        true
                                )
                                .build()
                )
                .build();

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adNative.loadRewardVideoAd(
                rewardSlot,
                new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // Load errors are logged with code and message; cb is not told, and the
                        // flag stays false.
                        Log.e(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + code + " " + message
                        );
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                        Log.d(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{})
                        );
                    }

                    @Override
                    public void onRewardVideoCached() {
                    }

                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                        Log.d(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{})
                        );
                        // Shows the reward video as soon as it is cached, in the activity passed
                        // to loadRewardAd.
                        showRewardAd(activity, rewardVideoAd);
                    }
                });
    }

    /**
     * Shows a cached reward video and handles its events; two of them can grant the reward and the
     * rest only log.
     */
    public final void showRewardAd(Activity activity, TTRewardVideoAd rewardAd) {
        if (activity == null || rewardAd == null) return;

        TTRewardVideoAd.RewardAdInteractionListener rewardListener =
                new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{})
                        );
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{})
                        );
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{})
                        );
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{})
                        );
                        // Finishing the video grants the reward even without a reward arrival, and
                        // the flag keeps a later valid onRewardArrived from granting again.
                        grantReward(CsjSplashAdProvider.this);
                    }

                    @Override
                    public void onVideoError() {
                        Log.d(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{})
                        );
                    }

                    // onRewardVerify only logs; its verified flag does not trigger a grant.
                    @Override
                    public void onRewardVerify(boolean verified, int type,
                                               String scene, int value, String tradeId) {
                        Log.d(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{})
                        );
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{})
                        );
                    }

                    @Override
                    public void onRewardArrived(boolean rewardValid,
                                                int source, Bundle extra) {
                        Log.d(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}) + rewardValid
                        );
                        // Only a valid arrival grants the reward. An invalid one is logged and
                        // ignored, so onVideoComplete can still grant.
                        if (rewardValid) grantReward(CsjSplashAdProvider.this);
                    }
                };

        // The listener is attached before showRewardVideoAd so that the show and reward events
        // reach it.
        rewardAd.setRewardAdInteractionListener(rewardListener);
        rewardAd.showRewardVideoAd(activity);
    }
}
