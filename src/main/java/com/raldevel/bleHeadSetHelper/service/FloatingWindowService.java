/*
 * A foreground helper service that shows a battery-level popup for a Bluetooth headset as a system
 * overlay window. onStartCommand reads an action extra and routes it to one of three paths:
 * showWindow builds one of three layouts, hideIfMatched fades the popup out, and updateBatteryInfo
 * refreshes the numbers in place. Every path shares floatingView, windowManager, deviceAddress and
 * the dismissed flag. Runnables posted to the main-thread handler drive the automatic hide.
 * dismiss is the single exit: it removes the overlay and stops the service, guarded by dismissed
 * so it runs at most once per shown popup.
 */
package com.raldevel.bleHeadSetHelper.service;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import com.raldevel.bleHeadSetHelper.R;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorLogger;
import unnamed.AppPrefs;
import unnamed.AppUtils;
import unnamed.StringDecoder;
import unnamed.AppNotifications;
import unnamed.BitmapBlur;
import unnamed.FloatingWindowClickListener;
import unnamed.LayoutClickListener;
import unnamed.LayoutFadeOutTask;
import unnamed.VisibilityAnimationListener;
import unnamed.ShowViewAnimatorListener;
import unnamed.AccessController;
import unnamed.AnimatorStartRunnable;
import unnamed.FloatingViewRunnable;
import unnamed.FloatingWindowClickListener2;
import unnamed.FloatingWindowClickListener3;
import unnamed.PopupAdLoadRunnable;
import unnamed.LoopingPreparedListener;
import unnamed.LoopingPreparedListener2;
import unnamed.FloatingWindowCloseListener;
import unnamed.DismissRunnable;
import unnamed.ReceiverService;

public class FloatingWindowService extends ReceiverService {
    /**
     * The tag and the intent keys below are built at class load; the PARAM_ keys must match the
     * extras that the sending side puts into the start intent.
     */
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String ACTION_SHOW_FLOAT_WINDOW = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String ACTION_HIDE_FLOAT_WINDOW = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String ACTION_UPDATE_FLOAT_WINDOW = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String PARAM_ACTION = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String PARAM_BT_DEVICE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String PARAM_BATTERY_LEVEL_MAIN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String PARAM_BATTERY_LEVEL_LEFT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String PARAM_BATTERY_LEVEL_RIGHT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String PARAM_BATTERY_LEVEL_CASE = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Auto-hide delay for the popup; showWindow overwrites it from preferences as seconds × 1000,
     * so a stored 3 becomes 3000 ms.
     */
    public static int displayTimeoutMs = 5000;
    public static int animDurationMs = 150;
    public View floatingView;
    public WindowManager windowManager;
    public String deviceAddress;
    public String deviceName;
    /**
     * Compared against the current time in showFullWindow: the delayed load into the ad container
     * is posted only when more than 30000 ms have passed since this value.
     */
    public long lastShownTime = 0;
    /**
     * Set by dismiss and cleared by showWindow; while true, both fadeOutView and dismiss do
     * nothing.
     */
    public boolean dismissed = false;
    /**
     * Bound to the main looper, so every posted runnable touches views on the UI thread; onDestroy
     * clears all of them at once with removeCallbacksAndMessages(null).
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as a single field so dismiss and fadeOutView can add and remove this exact instance by
     * reference.
     */
    public final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    public AtomicBoolean visibleFlag = new AtomicBoolean(true);

    /**
     * Compact popup style: a wrap-content card centred at the top. Assumes windowManager was set
     * by showWindow before this call.
     */
    public final void showSimpleWindow(LayoutInflater inflater, BluetoothDevice device, Intent intent) {
        this.floatingView = inflater.inflate(R.layout.ao, null);
        TextView deviceNameTextView = this.floatingView.findViewById(R.id.dn);
        View card = this.floatingView.findViewById(R.id.y2);
        // A tap anywhere on the root view is handed to the listener together with the card.
        this.floatingView.setOnClickListener(new FloatingWindowClickListener(this, card));
        // 是否自动隐藏
        this.handler.postDelayed(new FloatingViewRunnable(this, card), displayTimeoutMs);
        // Name precedence: saved display name, then deviceName (set only when the intent had no
        // device), then the Bluetooth name; if all are empty the layout's default text stays.
        String savedName = AppPrefs.getDisplayName();
        if (!TextUtils.isEmpty(savedName)) {
            deviceNameTextView.setText(savedName);
        } else if (!TextUtils.isEmpty(this.deviceName)) {
            deviceNameTextView.setText(this.deviceName);
        } else if (device != null) {
            deviceNameTextView.setText(device.getName());
        }

        // FLAG_NOT_FOCUSABLE keeps keyboard and back-key input with whatever app is underneath;
        // TYPE_APPLICATION_OVERLAY needs the overlay permission that showWindow checked.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // Pushes the card 10 dp below the top edge, converted to pixels for this display.
        layoutParams.y = AppUtils.dpToPx(this.getBaseContext(), 10.0F);

        // Animation and battery text are applied before addView, so the popup is already filled in
        // on its first frame.
        this.fadeInView(card);
        this.updateBatteryInfo(intent);
        this.windowManager.addView(this.floatingView, layoutParams);
    }

    /**
     * Refreshes the battery views of whichever layout is inflated. The main level defaults to 0
     * and the left, right and case levels default to -1 when the extra is missing. Nothing changes
     * unless the intent carries a device whose address equals deviceAddress, so an intent without
     * a device leaves the popup untouched.
     */
    public final void updateBatteryInfo(Intent intent) {
        int battery = intent.getIntExtra(PARAM_BATTERY_LEVEL_MAIN, 0);
        int batteryL = intent.getIntExtra(PARAM_BATTERY_LEVEL_LEFT, -1);
        int batteryR = intent.getIntExtra(PARAM_BATTERY_LEVEL_RIGHT, -1);
        int batteryCase = intent.getIntExtra(PARAM_BATTERY_LEVEL_CASE, -1);
        BluetoothDevice device = intent.getParcelableExtra(PARAM_BT_DEVICE);
        if (device != null && TextUtils.equals(device.getAddress(), this.deviceAddress)) {
            ImageView batteryLeftImage = this.floatingView.findViewById(R.id.d9);
            TextView batteryLeftTextView = this.floatingView.findViewById(R.id.da);
            TextView wideViewTextView = this.floatingView.findViewById(R.id.xx);
            // Only the wide layout has this text view, so its presence selects the one-line text
            // path.
            if (wideViewTextView != null) {
                // 宽屏模式下只显示一行文字
                String levelString;
                // Split levels win only when both earbuds report above 0; otherwise the main level
                // is used, and when that is 0 or below a fixed string is shown.
                if (batteryL > 0 && batteryR > 0) {
                    StringBuilder levelText = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    levelText.append(batteryL);
                    ErrorLogger.append(new byte[]{}, new byte[]{}, levelText, batteryR);
                    levelText.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (batteryCase > 0) {
                        ErrorLogger.append(new byte[]{}, new byte[]{}, levelText, batteryCase);
                        levelText.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    levelString = levelText.toString();
                } else if (battery > 0) {
                    StringBuilder levelText = new StringBuilder();
                    ErrorLogger.append(new byte[]{}, new byte[]{}, levelText, battery);
                    levelString = levelText.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
                } else {
                    levelString = StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                wideViewTextView.setText(levelString);
            } else if (batteryLeftImage != null && batteryLeftTextView != null) {
                // The two-icon layouts find this view by id without a null check, so both of those
                // layouts must contain it.
                ImageView batteryRightImage = this.floatingView.findViewById(R.id.d_);
                // 左右耳均有电量时分开显示
                boolean bothSides = batteryL > 0 && batteryR > 0;
                batteryRightImage.setVisibility(bothSides ? View.VISIBLE : View.GONE);
                this.setBatteryIcon(batteryLeftImage, bothSides ? batteryL : battery);
                if (bothSides) {
                    this.setBatteryIcon(batteryRightImage, batteryR);
                }

                if (bothSides) {
                    batteryLeftTextView.setVisibility(View.VISIBLE);
                    StringBuilder levelText = new StringBuilder();
                    ErrorLogger.append(new byte[]{}, new byte[]{}, levelText, batteryL);
                    ErrorLogger.append(new byte[]{}, new byte[]{}, levelText, batteryR);
                    batteryLeftTextView.setText(levelText.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                } else if (battery != -1 && battery != 0) {
                    batteryLeftTextView.setVisibility(View.VISIBLE);
                    batteryLeftTextView.setText(battery + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    batteryLeftTextView.setVisibility(View.VISIBLE);
                    batteryLeftTextView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                ImageView batteryCaseImage = this.floatingView.findViewById(R.id.dd);
                TextView batteryCaseTextView = this.floatingView.findViewById(R.id.de);
                if (batteryCaseImage != null && batteryCaseTextView != null) {
                    // INVISIBLE rather than GONE keeps the case slot's space, so the row layout
                    // does not shift when the case level is missing.
                    if (batteryCase > 0) {
                        batteryCaseImage.setVisibility(View.VISIBLE);
                        this.setBatteryIcon(batteryCaseImage, batteryCase);
                        batteryCaseTextView.setVisibility(View.VISIBLE);
                        StringBuilder levelText = new StringBuilder();
                        ErrorLogger.append(new byte[]{}, new byte[]{}, levelText, batteryCase);
                        batteryCaseTextView.setText(levelText.append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                    } else {
                        batteryCaseImage.setVisibility(View.INVISIBLE);
                        batteryCaseTextView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Resetting the flag forces dismiss to run its body even if an earlier dismiss already
        // ran, so the overlay is removed before the service dies.
        this.dismissed = false;
        this.dismiss();
        // Called after dismiss, because dismiss only drops dismissRunnable; this also clears the
        // fade and auto-hide runnables posted by the show methods.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // A null intent throws here and lands in the catch below, which only logs.
            String action = intent.getStringExtra(PARAM_ACTION);
            Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + startId + StringDecoder.decode(new byte[]{}, new byte[]{}) + action);
            if (TextUtils.isEmpty(action)) {
                Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            if (TextUtils.equals(action, ACTION_SHOW_FLOAT_WINDOW)) {
                // A show request while a popup already exists is ignored; only after the view is
                // dropped can a new one be built.
                if (this.floatingView == null) {
                    Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.showWindow(intent);
                }
            } else if (TextUtils.equals(action, ACTION_HIDE_FLOAT_WINDOW)) {
                if (this.floatingView != null) {
                    Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.hideIfMatched(intent);
                }

                // Runs on every hide request, even when no popup is on screen.
                AppNotifications.cancelBatteryNotification(this.getApplicationContext());
            } else if (TextUtils.equals(action, ACTION_UPDATE_FLOAT_WINDOW) && this.floatingView != null) {
                this.updateBatteryInfo(intent);
            }
        } catch (Exception e) {
            ErrorLogger.log(new byte[]{}, new byte[]{}, new StringBuilder(), e, TAG);
            // A popup that could not be shown is dropped, so the next request shows it again.
            if (this.floatingView != null && !this.floatingView.isAttachedToWindow()) {
                this.handler.removeCallbacksAndMessages(null);
                this.floatingView = null;
            }
        }

        // The return value, and so the restart policy, is left to the parent service class.
        return super.onStartCommand(intent, flags, startId);
    }

    public final void showWindow(Intent intent) {
        // Without overlay permission on Android M and later the call does nothing, and
        // floatingView stays null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this.getBaseContext())) {
            DisplayMetrics dm = this.getApplicationContext().getResources().getDisplayMetrics();
            displayTimeoutMs = AppPrefs.getDisplayTimeoutSeconds() * 1000;
            int windowWidth = dm.widthPixels;
            BluetoothDevice device = intent.getParcelableExtra(PARAM_BT_DEVICE);
            // The fallback name extra is read only when there is no device; with a device,
            // deviceName is cleared so a stale name cannot win in the name precedence.
            if (device == null) {
                this.deviceName = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                this.deviceName = null;
            }

            // deviceAddress keeps its old value when the intent has no device, and
            // updateBatteryInfo and hideIfMatched match against that value.
            if (device != null) {
                this.deviceAddress = device.getAddress();
            }

            this.windowManager = (WindowManager) this.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            LayoutInflater inflater = (LayoutInflater) this.getBaseContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Removes a still-attached previous popup before a new view replaces the reference, so
            // no orphan overlay is left behind.
            if (this.floatingView != null && this.floatingView.isAttachedToWindow()) {
                try {
                    this.windowManager.removeView(this.floatingView);
                } catch (Exception e) {
                    ErrorLogger.log(new byte[]{}, new byte[]{}, new StringBuilder(), e, TAG);
                }
            }

            // Must be reset before building the new popup, or its fade-out and dismiss would be
            // blocked by the previous popup's flag.
            this.dismissed = false;
            // Stored style 2 gives the compact popup, 1 the wide top banner, and any other value
            // the full bottom sheet.
            int popupStyle = AppPrefs.getPopupStyle();
            if (popupStyle == 2) {
                this.showSimpleWindow(inflater, device, intent);
            } else if (popupStyle == 1) {
                this.showWideWindow(windowWidth, inflater, device, intent);
            } else {
                this.showFullWindow(windowWidth, inflater, device, intent);
            }

        }
    }

    /**
     * Wide style: full-screen-width banner at the top. The card and the surrounding root get
     * separate click listeners, and a fade-out task is posted after displayTimeoutMs.
     */
    public final void showWideWindow(final int windowWidth, LayoutInflater inflater, BluetoothDevice device, Intent intent) {
        this.floatingView = inflater.inflate(R.layout.an, null);
        TextView deviceNameTextView = this.floatingView.findViewById(R.id.dn);
        RelativeLayout card = this.floatingView.findViewById(R.id.ag);
        card.setOnClickListener(new FloatingWindowClickListener(this, card));
        this.floatingView.setOnClickListener(new LayoutClickListener(this, card));
        this.handler.postDelayed(new LayoutFadeOutTask(this, card), displayTimeoutMs);
        // Unlike the other two styles, this one has no deviceName fallback, so a device-less
        // intent shows only the saved name or the layout default.
        String savedName = AppPrefs.getDisplayName();
        if (!TextUtils.isEmpty(savedName)) {
            deviceNameTextView.setText(savedName);
        } else if (device != null) {
            deviceNameTextView.setText(device.getName());
        }

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(windowWidth, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.TOP;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

        fadeInView(card);
        this.updateBatteryInfo(intent);
        this.windowManager.addView(this.floatingView, layoutParams);
    }

    /**
     * Full style: a bottom sheet across the screen width with an optional blurred background,
     * optional looping headset videos or pictures, a close button and a timed dismissal. It slides
     * in, fills the battery views, then is added to the window.
     */
    public final void showFullWindow(final int windowWidth, LayoutInflater inflater, BluetoothDevice device, Intent intent) {
        this.floatingView = inflater.inflate(R.layout.ap, null);
        View containerLayout = this.floatingView.findViewById(R.id.z_);
        TextView deviceNameTextView = this.floatingView.findViewById(R.id.dn);
        ImageView closeImageButton = this.floatingView.findViewById(R.id.bf);
        VideoView videoBackgroundLeft = this.floatingView.findViewById(R.id.ds);
        VideoView videoBackgroundRight = this.floatingView.findViewById(R.id.db);
        ImageView videoBackgroundLeftIv = this.floatingView.findViewById(R.id.dj);
        ImageView videoBackgroundRightIv = this.floatingView.findViewById(R.id.dk);

        this.floatingView.findViewById(R.id.bb).setOnClickListener(new FloatingWindowClickListener2(this));
        this.floatingView.setOnClickListener(new FloatingWindowClickListener3(this));
        RelativeLayout adContainer = this.floatingView.findViewById(R.id.a4);
        if (!TextUtils.isEmpty(AppPrefs.getBackgroundPath())) {
            // When the file cannot be decoded, bitmap is null and the layout's own background is
            // kept.
            Bitmap bitmap = BitmapFactory.decodeFile(AppPrefs.getBackgroundPath());
            if (bitmap != null) {
                Bitmap blurBitmap = BitmapBlur.blur(bitmap, 24.0F);
                containerLayout.setBackground(new BitmapDrawable(blurBitmap));
            }
        }

        // Loading into the ad container needs the access controller to allow it and be primed,
        // plus the 30 s gap since lastShownTime; it is delayed 500 ms so it runs after the window
        // is added.
        if (AccessController.InstanceHolder.INSTANCE.isAllowed() && AccessController.InstanceHolder.INSTANCE.primed && System.currentTimeMillis() - this.lastShownTime > 30000L) {
            this.handler.postDelayed(new PopupAdLoadRunnable(this, adContainer), 500L);
        }

        // Video needs both preferences on. Picture-only shows the still images and removes the
        // videos. With neither on, the images become INVISIBLE so they keep their space, and the
        // videos are GONE.
        if (AppPrefs.isVideoEnabled() && AppPrefs.isHeadsetPictureEnabled()) {
            videoBackgroundRight.setVisibility(View.VISIBLE);
            videoBackgroundRightIv.setVisibility(View.VISIBLE);
            videoBackgroundRightIv.setImageResource(R.drawable.ic);
            videoBackgroundRight.setVideoURI(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getApplication().getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ""));
            videoBackgroundRight.setMediaController(new MediaController(this));
            // The prepared listener is attached after start(); each listener is handed its
            // matching still image view.
            videoBackgroundRight.start();
            videoBackgroundRight.setOnPreparedListener(new LoopingPreparedListener(this, videoBackgroundRightIv));
            videoBackgroundLeft.setVisibility(View.VISIBLE);
            videoBackgroundLeftIv.setVisibility(View.VISIBLE);
            videoBackgroundLeftIv.setImageResource(R.drawable.id);
            videoBackgroundLeft.setVideoURI(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getApplication().getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ""));
            videoBackgroundLeft.setMediaController(new MediaController(this));
            videoBackgroundLeft.start();
            videoBackgroundLeft.setOnPreparedListener(new LoopingPreparedListener2(this, videoBackgroundLeftIv));
        } else if (AppPrefs.isHeadsetPictureEnabled()) {
            videoBackgroundLeftIv.setVisibility(View.VISIBLE);
            videoBackgroundRightIv.setVisibility(View.VISIBLE);
            videoBackgroundRight.setVisibility(View.GONE);
            videoBackgroundLeft.setVisibility(View.GONE);
        } else {
            videoBackgroundLeftIv.setVisibility(View.INVISIBLE);
            videoBackgroundRightIv.setVisibility(View.INVISIBLE);
            videoBackgroundRight.setVisibility(View.GONE);
            videoBackgroundLeft.setVisibility(View.GONE);
        }

        closeImageButton.setOnClickListener(new FloatingWindowCloseListener(this));
        // Auto-hide for this style goes through DismissRunnable rather than the fade tasks used by
        // the other styles.
        this.handler.postDelayed(new DismissRunnable(this), displayTimeoutMs);
        String savedName = AppPrefs.getDisplayName();
        if (!TextUtils.isEmpty(savedName)) {
            deviceNameTextView.setText(savedName);
        } else if (!TextUtils.isEmpty(this.deviceName)) {
            deviceNameTextView.setText(this.deviceName);
        } else if (device != null) {
            deviceNameTextView.setText(device.getName());
        }

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(windowWidth, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

        this.slideUpView(this.floatingView);
        this.updateBatteryInfo(intent);
        this.windowManager.addView(this.floatingView, layoutParams);
    }

    /**
     * Starts the view hidden and builds an animator that moves a float property of the view from
     * its measured height down to 0 over animDurationMs.
     */
    public final void slideUpView(View view) {
        view.setVisibility(View.GONE);
        // measure(0, 0) passes UNSPECIFIED specs, so the height is the content's natural height;
        // before attachment this can come out as 0.
        view.measure(0, 0);
        int measuredHeight = view.getMeasuredHeight();
        // 未测量出高度时使用默认高度
        int startOffset = measuredHeight == 0 ? AppUtils.dpToPx(this.getApplicationContext(), 260.0F) : measuredHeight;
        ValueAnimator objectAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, new byte[]{}), new float[]{(float) startOffset, 0.0F});
        objectAnimator.setDuration(animDurationMs);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.setRepeatCount(0);
        objectAnimator.addListener(new ShowViewAnimatorListener(this, view));
        // Starting is deferred through the view's message queue; the caller adds the view to the
        // window right after this method returns.
        view.post(new AnimatorStartRunnable(this, objectAnimator));
    }

    /**
     * Fades out the popup only when the hide request names the device that is currently shown; a
     * request for another device, or one with no device, is only logged.
     */
    public final void hideIfMatched(Intent intent) {
        try {
            BluetoothDevice device = intent.getParcelableExtra(PARAM_BT_DEVICE);
            if (device != null && TextUtils.equals(device.getAddress(), this.deviceAddress)) {
                if (this.floatingView != null) {
                    this.fadeOutView(this.floatingView);
                }

            } else {
                Log.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            ErrorLogger.log(new byte[]{}, new byte[]{}, new StringBuilder(), e, TAG);
        }

    }

    /**
     * Picks the battery icon: 100 or more shows the full icon, 1 to 99 shows a partly filled
     * layered icon, and 0 or below shows the empty icon. A null view is ignored.
     */
    public final void setBatteryIcon(ImageView imageView, int level) {
        if (imageView == null) {
            return;
        }

        if (level >= 100) {
            imageView.setImageResource(R.drawable.hj);
        } else if (level > 0) {
            imageView.setImageResource(R.drawable.aq);
            // Assumes the 1–99 drawable is a LayerDrawable with a ClipDrawable layer under this
            // id; otherwise the casts throw.
            LayerDrawable layerDrawable = (LayerDrawable) imageView.getDrawable();
            ClipDrawable levelClip = (ClipDrawable) layerDrawable.findDrawableByLayerId(R.id.bc);
            // ClipDrawable levels run from 0 to 10000, so level 45 becomes 4500 and reveals 45% of
            // the fill.
            levelClip.setLevel(level * 100);
        } else {
            imageView.setImageResource(R.drawable.hi);
        }

    }

    /**
     * Plays the fade-out animation and dismisses when it ends. Does nothing if already dismissed
     * or if the view is null.
     */
    public final void fadeOutView(final View targetView) {
        if (!this.dismissed && targetView != null) {
            try {
                Animation fadeOutAnimation = AnimationUtils.loadAnimation(this.getApplication(), R.anim.am);
                fadeOutAnimation.setRepeatCount(0);
                fadeOutAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                targetView.startAnimation(fadeOutAnimation);
                // The listener is set after startAnimation, which is still before the first
                // animation frame; any failure in this block dismisses at once instead.
                fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        dismiss();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                this.dismiss();
                return;
            }

            // 动画未回调时兜底移除
            this.handler.postDelayed(this.dismissRunnable, 700L);
        }
    }

    public final void fadeOutFloatingView() {
        this.fadeOutView(this.floatingView);
    }

    /**
     * Makes the view visible and runs the fade-in animation on it; the listener is handed the same
     * view.
     */
    public final void fadeInView(View targetView) {
        targetView.setVisibility(View.VISIBLE);
        targetView.measure(0, 0);
        Animation fadeInAnimation = AnimationUtils.loadAnimation(this.getApplication(), R.anim.al);
        fadeInAnimation.setRepeatCount(0);
        fadeInAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeInAnimation.setAnimationListener(new VisibilityAnimationListener(this, targetView));
        targetView.startAnimation(fadeInAnimation);
    }

    /**
     * Idempotent teardown: it cancels the fallback runnable, removes the overlay if it is still
     * attached, and stops the service. floatingView is not cleared, so a later show request does
     * nothing until the service is recreated, and showWindow's reset of dismissed is what re-arms
     * this method.
     */
    public final void dismiss() {
        // 防止自动消失与点击消失重复执行
        if (!this.dismissed) {
            this.dismissed = true;
            this.handler.removeCallbacks(this.dismissRunnable);

            try {
                // The attached check avoids removing a view that was never added, for example
                // after addView failed.
                if (this.floatingView != null && this.floatingView.isAttachedToWindow() && this.windowManager != null) {
                    this.windowManager.removeView(this.floatingView);
                }
            } catch (Exception e) {
                ErrorLogger.log(new byte[]{}, new byte[]{}, new StringBuilder(), e, TAG);
            }

            this.stopSelf();
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Started-only service; binding is refused by returning null.
        return null;
    }
}
