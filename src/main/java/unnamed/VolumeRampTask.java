package unnamed;

import android.media.AudioManager;

/**
 * 音量增强任务
 */
public class VolumeRampTask implements Runnable {

    public final DeviceListFragment volumeController;

    public final int maxVolume;

    public final AudioManager audioManager;

    public VolumeRampTask(DeviceListFragment volumeController, int maxVolume, AudioManager audioManager) {
        this.volumeController = volumeController;
        this.maxVolume = maxVolume;
        this.audioManager = audioManager;
    }

    @Override
    public void run() {
        try {
            if (this.volumeController.mediaPlayer != null && this.volumeController.mediaPlayer.isPlaying()) {
                if (this.volumeController.playbackVolume < this.maxVolume) {
                    this.volumeController.playbackVolume++;
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.volumeController.playbackVolume, 0);
                    this.volumeController.handler.postDelayed(this, 1500);
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(new byte[]{}, new byte[]{}, new StringBuilder(), e, DeviceListFragment.logTag);
        }
    }
}
