package unnamed;

import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class RingtonePlayDialogListener implements DialogInterface.OnClickListener {

    public final DeviceListFragment dialogFragment;

    public RingtonePlayDialogListener(DeviceListFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            AudioManager audioManager = (AudioManager) dialogFragment.getActivity().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            dialogFragment.savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            dialogFragment.savedRingerMode = Math.max(1, dialogFragment.savedVolume / 3);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, dialogFragment.savedRingerMode, 1);
            dialogFragment.mediaPlayer = new MediaPlayer();
            AssetFileDescriptor afd = dialogFragment.getActivity().getApplicationContext().getAssets().openFd(StringDecoder.decode(new byte[]{}, new byte[]{}));
            dialogFragment.mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            dialogFragment.mediaPlayer.prepareAsync();
            dialogFragment.mediaPlayer.setLooping(true);
            dialogFragment.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    try {
                        mediaPlayer.start();
                        DeviceListFragment.scheduleVolumeTask(dialogFragment, audioManager, maxVolume);
                        DeviceListFragment.showPermissionDialog(dialogFragment);
                    } catch (Exception e) {
                        // restore the volume saved before playback
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, dialogFragment.savedVolume, 1);
                        ErrorLogger.log(new byte[]{}, new byte[]{}, new StringBuilder(), e, DeviceListFragment.logTag);
                    }
                }
            });

            if (dialogFragment.pairingDialog != null) {
                dialogFragment.pairingDialog.dismiss();
            }
        } catch (Exception e) {
            ErrorLogger.log(new byte[]{}, new byte[]{}, new StringBuilder(), e, DeviceListFragment.logTag);
        }
    }
}
