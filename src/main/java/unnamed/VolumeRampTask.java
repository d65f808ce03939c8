/*
 * Raises the music stream volume one step at a time while the fragment's media player is playing,
 * reposting itself on the fragment's handler every 1500 ms until playbackVolume reaches maxVolume.
 */
package unnamed;

import android.media.AudioManager;

/**
 * 音量增强任务
 */
public class VolumeRampTask implements Runnable {

    public final DeviceListFragment fragment;

    public final int maxVolume;

    public final AudioManager audioManager;

    public VolumeRampTask(DeviceListFragment fragment, int maxVolume, AudioManager audioManager) {
        this.fragment = fragment;
        this.maxVolume = maxVolume;
        this.audioManager = audioManager;
    }

    @Override
    public void run() {
        try {
            // Stopping playback or clearing the player ends the ramp, since the task is then not
            // reposted.
            if (this.fragment.mediaPlayer != null && this.fragment.mediaPlayer.isPlaying()) {
                // From 5 with maxVolume 8, three runs set 6, 7 and 8 about 1.5 s apart, and the
                // fourth finds 8 and stops.
                if (this.fragment.playbackVolume < this.maxVolume) {
                    this.fragment.playbackVolume++;
                    // Flag 0 changes the volume without showing the system volume UI.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.fragment.playbackVolume, 0);
                    this.fragment.handler.postDelayed(this, 1500);
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(new byte[]{}, new byte[]{}, new StringBuilder(), e, DeviceListFragment.logTag);
        }
    }
}
