package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

public class VolumeChangeReceiver extends BroadcastReceiver {
    public final ReceiverService service;
    public VolumeChangeReceiver(ReceiverService receiverService){
        this.service = receiverService;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            int extra = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            // 3 is AudioManager.STREAM_MUSIC
            if (3 != extra) {
                return;
            }
            AudioManager audioManager = (AudioManager) this.service.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (audioManager == null) {
                return;
            }
            int streamVolume = audioManager.getStreamVolume(3);
            int streamMaxVolume = audioManager.getStreamMaxVolume(3);
            UsageTracker.recordLevel(streamVolume, streamMaxVolume);
        }catch (Exception ignored)
        {}
    }
}
