package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the GDT ad SDK's entry point (an ad service, not rebuilt; no registry serves it).
 * Starting succeeds once an app id was given; the ads it would serve never fill.
 */
public class GDTAdSdk {
    private static String appId;

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    /**
     * Checks only that an app id was given, then answers synchronously.
     */
    public static void start(OnStartListener listener) {
        if (TextUtils.isEmpty(appId)) {
            listener.onStartFailed(new IllegalStateException("GDT SDK has no app id"));
        } else {
            listener.onStartSuccess();
        }
    }

    public static String getSDKVersion() {
        return "stand-in";
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}
