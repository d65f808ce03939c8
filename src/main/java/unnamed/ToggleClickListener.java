/*
 * Click handler that starts downloading one update item through the dialog's listener and ties the
 * dialog to that download. It marks the download started, shows the loading tip and locks the
 * update button. It then passes a callback that fills the progress views and, when the download
 * ends, unlocks the dialog or resets or dismisses it. Handler messages 11 and 12 are sent on start
 * and on success.
 */
package unnamed;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener {
    public final UpdateDialog host;
    public final UpdateInfo item;

    public ToggleClickListener(UpdateDialog dialog, UpdateInfo data) {
        host = dialog;
        item = data;
    }

    @Override
    public void onClick(View view) {
        // A click is ignored without a listener or while an earlier download runs; once that
        // download has finished, a new click starts another.
        if (host.listener != null && (!host.downloadStarted || host.downloadFinished)) {
            host.downloadStarted = true;
            host.loadingTipView.setVisibility(View.VISIBLE);
            host.updateButton.setEnabled(false);
            host.updateButton.setClickable(false);
            // The flag is cleared right after this call, so the callbacks keep the value it had here.
            boolean enabled = UpdateDialog.sEnabled;
            UpdateManager.UpdateCallback callback = new UpdateManager.UpdateCallback() {
                public void updateComplete(boolean success) {
                    if (success) {
                        // On success the update button is usable again and cancel is locked.
                        host.downloadFinished = true;
                        host.updateButton.setEnabled(true);
                        host.updateButton.setClickable(true);
                        host.cancelButton.setEnabled(false);
                        host.cancelButton.setClickable(false);
                        if (host.handler != null) {
                            host.handler.sendEmptyMessage(12);
                        }
                    } else {
                        host.updateButton.setEnabled(true);
                        host.updateButton.setClickable(true);
                        // On failure the flag captured at click time chooses between restoring the
                        // default state and dismissing.
                        if (enabled) {
                            host.restoreDefaultState();
                        } else {
                            host.dismiss();
                        }
                    }

                    host.loadingTipView.setVisibility(View.GONE);
                }

                public void updateProgress(int progress, int percent, String speed) {
                    // Progress after success is dropped; the button text shows percent and speed
                    // only when the captured flag was set.
                    if (!host.downloadFinished) {
                        host.updateProgressView.setProgress(progress);
                        host.updateProgressTextView.setProgress(progress);
                        if (enabled) {
                            String progressText = "下载进度：" + percent + "%  ";
                            host.updateButton.setText(progressText + SecurityUtil.formatSpeed(speed));
                        }
                    }

                }
            };
            host.listener.startDownload(item, enabled, callback);
            UpdateDialog.sEnabled = false;
            if (host.handler != null) {
                host.handler.sendEmptyMessage(11);
            }
        }

    }
}
