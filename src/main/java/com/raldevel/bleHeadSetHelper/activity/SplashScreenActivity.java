/*
 * Runs the launch splash screen: it shows a privacy prompt or goes on to load a splash ad into
 * splashContainer, then opens MainActivity and finishes. The ad callbacks, a 7.5-second timeout,
 * the countdown handler and the lifecycle methods all funnel through tryProceed. tryProceed uses
 * isResumed as a two-step gate: the first call only arms it and a later call navigates. onPause
 * clears the gate, so leaving the screen means the splash must be resumed before it can move on.
 */
package com.raldevel.bleHeadSetHelper.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.raldevel.bleHeadSetHelper.BleHeadSetApplication;
import com.raldevel.bleHeadSetHelper.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccessController;
import unnamed.Action;
import unnamed.ActionInfo;
import unnamed.AppPrefs;
import unnamed.AppUtils;
import unnamed.PrivacyPromptDialog;
import unnamed.SplashActivityHolder;
import unnamed.SplashListener;
import unnamed.StringDecoder;

public class SplashScreenActivity extends FragmentActivity {

    /**
     * Holds the views the splash ad is loaded into; onAdFailed empties it before any retry.
     */
    public ViewGroup splashContainer;

    /**
     * Name of the boolean launch extra that onCreate copies into skipMain.
     */
    public static String launchExtraKey;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        launchExtraKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Gate shared by tryProceed, onResume, onPause and the ad callbacks; true means the next
     * tryProceed call navigates.
     */
    public boolean isResumed = false;

    // 日志标签，用于调试和日志输出
    public String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Set once the ad is clicked, so onResume re-arms the gate after returning from the ad even
     * though onAdClicked cleared it.
     */
    public boolean adClicked = false;

    /**
     * When true, navigateToMain only finishes this screen and does not start MainActivity.
     */
    public boolean skipMain = false;

    /**
     * Checked in requestPermissionsIfNeeded to initialise the SDKs before the ad is loaded.
     */
    public boolean initPending = false;

    public TextView countdownText;

    public ImageView splashImage;

    public SplashHandler handler = new SplashHandler();

    /**
     * Fallback that calls tryProceed 7500 ms after the ad request; navigateToMain(true) cancels it
     * so it cannot fire after navigation.
     */
    public Runnable timeoutRunnable;

    public final void loadSplashAd() {
        // When the controller reports no refresh is needed, no ad is requested and the app goes
        // straight to MainActivity.
        if (AccessController.InstanceHolder.INSTANCE.needsRefresh()) {
            Action.SplashCallback splashCallback = new Action.SplashCallback() {
                @Override
                public void onAdClicked() {
                    // Clearing the gate here means that returning from the ad only re-arms it, and
                    // a second event such as onAdDismissed is needed to navigate.
                    adClicked = true;
                    isResumed = false;
                }

                @Override
                public void onAdFailed() {
                    splashContainer.removeAllViews();
                    countdownText.setText(R.string.an);
                    countdownText.setVisibility(View.VISIBLE);
                    splashImage.setVisibility(View.VISIBLE);

                    // On failure, either retries through the identifier action with a
                    // SplashListener (proceeding if no action exists) or navigates at once.
                    if (AccessController.InstanceHolder.INSTANCE.paused) {
                        SplashListener splashListener = new SplashListener(SplashScreenActivity.this);
                        Action action = AccessController.InstanceHolder.INSTANCE.identifier;
                        if (action != null) {
                            action.loadSplashAd(ActionInfo.splashInfo, splashContainer, splashImage, countdownText, splashListener, null, null);
                        } else {
                            tryProceed();
                        }
                    } else {
                        navigateToMain(true);
                    }
                }

                @Override
                public void onAdShown() {
                    splashImage.setVisibility(View.GONE);
                }

                @Override
                public void onAdDismissed() {
                    tryProceed();
                }
            };

            AccessController.InstanceHolder.INSTANCE.identifier.loadSplashAd(ActionInfo.splashInfo, splashContainer, splashImage, countdownText, splashCallback);
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    tryProceed();
                }
            };
            try {
                // The timeout only arms the gate if the screen is not resumed, so leaving the app
                // cannot cause a jump to MainActivity while it is away.
                handler.postDelayed(timeoutRunnable, 7500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            navigateToMain(true);
        }
    }

    public final void navigateToMain(boolean skipTimeout) {
        Log.d(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Removing the pending timeout keeps it from calling tryProceed again after this screen
        // has finished.
        if (skipTimeout && handler != null && timeoutRunnable != null) {
            try {
                handler.removeCallbacks(timeoutRunnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!skipMain) {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.ar, R.anim.aq);
        }
        finish();
    }

    /**
     * The first call arms the gate and the second navigates. For example, onResume sets isResumed
     * to true, then onAdDismissed calls this and opens MainActivity.
     */
    public final void tryProceed() {
        if (isResumed) {
            navigateToMain(true);
        } else {
            isResumed = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        skipMain = intent.getBooleanExtra(launchExtraKey, false);

        // requestWindowFeature must run before setContentView, or Android throws an exception.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.a7);

        splashContainer = findViewById(R.id.a0o);
        countdownText = findViewById(R.id.a0b);
        splashImage = findViewById(R.id.a0r);

        // While the privacy prompt is pending, the flow waits for the dialog, which receives this
        // activity through a SplashActivityHolder. Otherwise it continues straight to permissions
        // and the ad.
        if (AppPrefs.isPrivacyPromptPending()) {
            PrivacyPromptDialog privacyPrompt = new PrivacyPromptDialog(this, new SplashActivityHolder(this));
            Dialog dialog = privacyPrompt.dialog;
            if (dialog != null) {
                dialog.show();
            }
        } else {
            requestPermissionsIfNeeded();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void requestPermissionsIfNeeded() {
        // Both initPending and the controller's refresh flag must hold before the SDKs are
        // initialised ahead of the ad request.
        if (this.initPending && AccessController.InstanceHolder.INSTANCE.needsRefresh()) {
            BleHeadSetApplication.initSdks();
        }

        // No runtime permissions are collected at present, so this list stays empty.
        List<String> permissions = new ArrayList<>();

        // With an empty list the first branch runs, so the ad is loaded directly.
        if (permissions.size() == 0) {
            loadSplashAd();
        } else if (!AccessController.InstanceHolder.INSTANCE.isAllowed() || System.currentTimeMillis() - AppPrefs.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L) > AppUtils.expiryMillis) {
            loadSplashAd();
        } else {
            String[] strings = new String[permissions.size()];
            permissions.toArray(strings);
            requestPermissions(strings, 1024);
            long currentTime = System.currentTimeMillis();
            AppPrefs.putLong2(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTime);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1024) {
            boolean allGranted = true;
            // An empty grantResults array leaves allGranted true, so the ad still loads.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                loadSplashAd();
                return;
            }
        }

        // When permissions were refused and access is allowed, shows a toast, starts an intent
        // whose data ends with this package name, and finishes. Otherwise it only advances the
        // gate.
        if (AccessController.InstanceHolder.INSTANCE.isAllowed()) {
            Toast.makeText(this, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPackageName()));
            this.startActivity(intent);
            this.finish();
        } else {
            this.tryProceed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from a clicked ad calls tryProceed even if the gate was cleared. Setting
        // isResumed afterwards means the next event navigates.
        if (isResumed || adClicked) {
            tryProceed();
        }
        isResumed = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home are consumed, so the key cannot dismiss the splash. Other keys keep their
        // default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME) {
            return super.onKeyDown(keyCode, event);
        } else {
            return true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    /**
     * Runs two countdowns that step down once a second: 18 goes to 17, 16 and then 15, and 28 goes
     * to 27, 26 and then 25. Each step updates countdownText, and the last step of each (15 or 25)
     * calls tryProceed about three seconds after the start.
     */
    public class SplashHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 15:
                    countdownText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    tryProceed();
                    break;
                case 16:
                    countdownText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    handler.sendEmptyMessageDelayed(15, 1000);
                    break;
                case 17:
                    countdownText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    handler.sendEmptyMessageDelayed(16, 1000);
                    break;
                case 18:
                    countdownText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    handler.sendEmptyMessageDelayed(17, 1000);
                    break;
                case 25:
                    countdownText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    tryProceed();
                    break;
                case 26:
                    countdownText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    handler.sendEmptyMessageDelayed(25, 1000);
                    break;
                case 27:
                    countdownText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    handler.sendEmptyMessageDelayed(26, 1000);
                    break;
                case 28:
                    countdownText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    handler.sendEmptyMessageDelayed(27, 1000);
            }

        }
    }

}
