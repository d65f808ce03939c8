/*
 * Builds an ad scene from an AdRequest and starts a feed ad load through the SDK's load manager,
 * choosing a config feed load or a native ad load by request.isConfigFeed(). Results go to
 * ConfigFeedAdListener or NativeAdListLoader, each built with this loader, the FeedAdLoader, the
 * context and the request.
 */
package unnamed;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.NativeAdExtraData;

import java.util.Map;

/**
 * 信息流广告加载类类
 */
public class NativeAdLoader {

    public boolean dynamic;

    public final void loadAd(Context context, AdRequest request, FeedAdLoader loader) {
        long sceneId;
        try {
            // A scene id that does not parse as a long, null included, is reported to the loader
            // as status 80001 and no load starts.
            sceneId = Long.valueOf(request.getSceneId());
        } catch (Exception e) {
            loader.reportStatus(80001, "代码位不合法");
            return;
        }
        KsScene.Builder builder = new KsScene.Builder(sceneId).adNum(request.getAdNum());
        AdUtils.applyQueryInfo(builder, request, "NATIVE");
        // Width is set only when there is a context: an explicit pixel width wins, then a dp width
        // converted by AppUtils.dpToPx, else the screen width when both are 0.
        if (null != context) {
            int width = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
            if (request.getWidth() != 0) {
                width = request.getWidth();
            } else if (request.getWidthDp() != 0) {
                width = (int) AppUtils.dpToPx(context, request.getWidthDp());
            }
            builder = builder.width(width);
        }

        if (request.isConfigFeed()) {
            final KsScene scene = builder.build();
            final KsLoadManager manager = KsAdSDK.getLoadManager();
            if (manager != null) {
                manager.loadConfigFeedAd(scene, new ConfigFeedAdListener(this, loader, context, request));
            }
        } else {
            final Map<String, Object> extras = request.getExtras();
            if (extras != null) {
                // Only a Boolean under ksEnableRotate is applied; another type or a missing key
                // leaves the builder unchanged.
                final Object enableRotateObj = extras.get("ksEnableRotate");
                if (enableRotateObj instanceof Boolean) {
                    // 开启自动轮播
                    final boolean enableRotate = (boolean) enableRotateObj;
                    // Any Throwable here is printed and the load continues without the extra data.
                    try {
                        builder.setNativeAdExtraData(new NativeAdExtraData().setEnableRotate(enableRotate));
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
            final KsScene scene = builder.build();
            final KsLoadManager manager = KsAdSDK.getLoadManager();
            // When the SDK returns no load manager, no load starts and the FeedAdLoader is not
            // called.
            if (manager != null) {
                manager.loadNativeAd(scene, new NativeAdListLoader(this, loader, context, request));
            }
        }
    }
}
