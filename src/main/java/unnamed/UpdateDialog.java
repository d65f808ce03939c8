/*
 * Shows an update offer built from an UpdateInfo, in a forced or an optional mode, and animates a
 * downloading hint through a Handler. The constructor sets up the window, binds the views, applies
 * the title bar color and mode, and wires the cancel and update buttons to listener objects that
 * receive this dialog. Handler messages read the downloadFinished flag on each tick. dismiss()
 * clears the pending messages and drops the handler.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raldevel.bleHeadSetHelper.R;

public class UpdateDialog extends Dialog {
    public TextView titleView;
    public TextView descView;
    public TextView updateButton;
    public TextView cancelButton;
    public View cancelLine;
    public TextView loadingTipView;
    public TextView forceUpdateTipView;
    public View titleBackground;

    public ProgressBar updateProgressView;
    public ProgressBar updateProgressTextView;
    public UpdateManager.UpdateListener listener;

    /**
     * Created in the constructor and set to null in dismiss() once its queued messages are
     * removed.
     */
    public ProgressHandler handler = null;
    public boolean downloadStarted = false;
    /**
     * Checked on every dot tick, and once true the next tick shows the install text and schedules
     * nothing more.
     */
    public boolean downloadFinished = false;
    public static boolean sEnabled = true;

    /**
     * A titleBarColor of 0 keeps the layout's own background, so fully transparent black
     * (0x00000000) cannot be applied.
     */
    public UpdateDialog(Context context, final UpdateInfo info, boolean isForceUpdate, int titleBarColor) {
        super(context);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.update_version);

        handler = new ProgressHandler();


        titleView = findViewById(ViewIds.title);
        descView = findViewById(ResourceIds.desc);
        updateButton = findViewById(ResourceIds.update);
        cancelButton = findViewById(ResourceIds.cancel);
        cancelLine = findViewById(ResourceIds.cancel_line);
        loadingTipView = findViewById(ResourceIds.loading_tip);
        forceUpdateTipView = findViewById(ResourceIds.force_update_tip);
        titleBackground = findViewById(ResourceIds.title_bg);
        updateProgressView = findViewById(R.id.update_progress);
        updateProgressTextView = findViewById(R.id.update_progress_text);


        if (titleBarColor != 0) {
            titleBackground.setBackgroundColor(titleBarColor);
        }

        // Forced mode hides both cancel controls and blocks cancelling by touch or by cancel(),
        // and it shows the tip instead.
        if (isForceUpdate) {
            cancelButton.setVisibility(View.GONE);
            cancelLine.setVisibility(View.GONE);
            forceUpdateTipView.setVisibility(View.VISIBLE);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        } else {
            forceUpdateTipView.setVisibility(View.GONE);
            // Optional mode leaves the dialog cancelable by default and lets an outside touch
            // cancel it.
            setCanceledOnTouchOutside(true);
        }

        cancelButton.setOnClickListener(new CancelClickListener(this));
        updateButton.setOnClickListener(new ToggleClickListener(this, info));


        // An empty or null title or description keeps the layout's default text.
        if (!TextUtils.isEmpty(info.title)) {
            titleView.setText(info.title);
        }
        if (!TextUtils.isEmpty(info.description)) {
            descView.setText(info.description);
        }
    }

    // Back to the offer after a failed download.
    public void restoreDefaultState() {
        downloadStarted = false;
        updateButton.setText(getContext().getString(AppResourceIds.update));
        loadingTipView.setVisibility(View.GONE);
    }

    @Override
    public void dismiss() {
        if (handler != null) {
            // A null token removes every pending message and callback, which ends the 11/12/13 dot
            // cycle.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        super.dismiss();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consuming a completed back-key release stops Dialog's default onKeyUp from cancelling,
        // so back never closes the dialog in either mode.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.isTracking()
                && !event.isCanceled()) {
            return true;
        }

        return false;
    }

    // Cycles the "downloading" dots (11 -> 12 -> 13 -> 11) and enables the install button (14).
    public class ProgressHandler extends Handler {

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Each dot step schedules the next after 1000 ms, giving a three-second cycle of one,
            // two and three dots. For example, 11 shows one dot and queues 12, 12 queues 13, and
            // 13 queues 11 again.
            switch (msg.what) {
                case 11:
                    if (downloadFinished) {
                        loadingTipView.setText(getContext().getString(AppResourceIds.download_success_install));
                    } else {
                        loadingTipView.setText(getContext().getString(AppResourceIds.downloading) + ".");
                        handler.sendEmptyMessageDelayed(12, 1000);
                    }
                    break;
                case 12:
                    if (downloadFinished) {
                        loadingTipView.setText(getContext().getString(AppResourceIds.download_success_install));
                    } else {
                        loadingTipView.setText(getContext().getString(AppResourceIds.downloading) + "..");
                        handler.sendEmptyMessageDelayed(13, 1000);
                    }
                    break;
                case 13:
                    if (downloadFinished) {
                        loadingTipView.setText(getContext().getString(AppResourceIds.download_success_install));
                    } else {
                        loadingTipView.setText(getContext().getString(AppResourceIds.downloading) + "...");
                        handler.sendEmptyMessageDelayed(11, 1000);
                    }
                    break;
                case 14:
                    // Message 14 only enables and relabels the button; the dot cycle keeps running
                    // until downloadFinished is true or the dialog is dismissed.
                    if (updateButton != null) {
                        updateButton.setEnabled(true);
                        updateButton.setClickable(true);
                        updateButton.setText(getContext().getString(AppResourceIds.install));
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
