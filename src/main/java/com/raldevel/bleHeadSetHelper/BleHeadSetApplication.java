/*
 * Runs at process start: it keeps the application in a static field, opens the preferences store,
 * then either starts the crash-reporting, analytics and ad SDKs or puts them off. They are put off
 * when the privacy prompt is still pending or AccessController does not allow access, and a
 * timestamp is saved under a decoded key instead. initSdks reads the static instance, so it can
 * only run after onCreate has set it, and it records that it has finished in initializedSdks.
 */
package com.raldevel.bleHeadSetHelper;

import android.app.Application;

import androidx.multidex.MultiDexApplication;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tencent.bugly.Bugly;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import unnamed.AccessController;
import unnamed.AdStartCallback;
import unnamed.AppPrefs;
import unnamed.CustomPrivacyController;
import unnamed.StoreImpl;
import unnamed.StringDecoder;

public class BleHeadSetApplication extends MultiDexApplication {

    public static Application instance;
    /**
     * Volatile so that other threads see the flag once it is set; it is set only after
     * TTAdSdk.start returns.
     */
    public static volatile boolean initializedSdks;
    public AppPrefs appPrefs = new AppPrefs();

    public static void initSdks() {
        String buglyAppId = StringDecoder.decode(
                new byte[]{}, new byte[]{});
        Bugly.init(instance, buglyAppId, false);

        UMConfigure.init(instance, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);

        // The expiry state is read once here and fixed into the privacy controller that is handed
        // to the ad SDK.
        boolean expired = AccessController.InstanceHolder.INSTANCE.isExpired();
        TTAdSdk.init(instance, new TTAdConfig.Builder()
                .appId(StoreImpl.Holder.INSTANCE.adAppId)
                .appName(StringDecoder.decode(
                        new byte[]{}, new byte[]{}))
                .useMediation(true)
                .debug(false)
                .directDownloadNetworkType(4, 1, 3, 6, 5)
                .supportMultiProcess(true)
                .customController(new CustomPrivacyController(expired))
                .build());

        TTAdSdk.start(new AdStartCallback());

        initializedSdks = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        String prefsName = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        appPrefs.init(instance, prefsName);

        if (AppPrefs.isPrivacyPromptPending() || !AccessController.InstanceHolder.INSTANCE.isAllowed()) {
            long ts = System.currentTimeMillis();
            String dec2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppPrefs.putLong2(dec2, ts);
        } else {
            initSdks();
        }
    }
}
