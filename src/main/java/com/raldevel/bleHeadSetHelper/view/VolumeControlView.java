/*
 * Keeps a main-thread Handler for repeated work and a static helper that moves the music stream
 * volume by a signed step. The helper reads the stream's current and maximum volume before setting
 * the new value.
 */
package com.raldevel.bleHeadSetHelper.view;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A volume control that, while held, steps the music volume again and again (VolumeRepeater).
 */
public class VolumeControlView extends View {
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * posts them.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public VolumeControlView(Context context) {
        super(context);
    }

    // Moves the music volume by step, within its range.
    public static void changeVolume(VolumeControlView view, int step) {
        AudioManager audioManager = view.getContext().getSystemService(AudioManager.class);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + step;
        // Example: with max 15 and volume 14, step +3 gives 17, which is set as 15; from 4, step
        // -20 gives -16, which is set as 0. Flags 0 asks for no volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, volume)), 0);
    }
}
