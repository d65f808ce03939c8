/*
 * Handles volume broadcasts for the music stream only, reading the current and maximum music
 * volume from the service's AudioManager and passing both to UsageTracker.recordLevel.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

public class VolumeChangeReceiver extends BroadcastReceiver {
    public final ReceiverService service;
    public VolumeChangeReceiver(ReceiverService service){
        this.service = service;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception is swallowed, so a failure only skips recording for this one broadcast.
        try {
            int streamType = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            // A missing stream-type extra reads as -1, which never equals STREAM_MUSIC, so such
            // intents return here.
            if (AudioManager.STREAM_MUSIC != streamType) {
                return;
            }
            AudioManager audioManager = (AudioManager) this.service.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (audioManager == null) {
                return;
            }
            int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            UsageTracker.recordLevel(streamVolume, streamMaxVolume);
        }catch (Exception ignored)
        {}
    }
}
