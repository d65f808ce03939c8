/*
 * On a dialog button press, lowers the music stream volume, plays an asset on loop through a new
 * MediaPlayer kept on the fragment, and closes the find dialog. Once the player is prepared, the
 * fragment starts playback, schedules its volume task with the stream's maximum and shows a
 * playing dialog. The volume saved on the fragment is what the failure path restores.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class RingtonePlayDialogListener implements DialogInterface.OnClickListener {

    public final DeviceListFragment fragment;

    public RingtonePlayDialogListener(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            AudioManager audioManager = (AudioManager) fragment.getActivity().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The current level is stored before it is changed, so it can be put back later.
            fragment.savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Final so the prepared callback can capture it and pass it on to the volume task.
            final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Playback begins at a third of the saved level, never below 1: saved 15 gives 5,
            // while saved 2 gives 0 and is raised to 1.
            fragment.playbackVolume = Math.max(1, fragment.savedVolume / 3);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, fragment.playbackVolume, AudioManager.FLAG_SHOW_UI);
            fragment.mediaPlayer = new MediaPlayer();
            AssetFileDescriptor afd = fragment.getActivity().getApplicationContext().getAssets().openFd(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The asset is read by offset and length within the packaged asset file, and the
            // descriptor is closed once the player has it.
            fragment.mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // Preparation is asynchronous, so starting and the follow-up steps wait for onPrepared
            // instead of running here.
            fragment.mediaPlayer.prepareAsync();
            fragment.mediaPlayer.setLooping(true);
            fragment.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    try {
                        mediaPlayer.start();
                        DeviceListFragment.scheduleVolumeTask(fragment, audioManager, maxVolume);
                        DeviceListFragment.showPlayingDialog(fragment);
                    } catch (Exception e) {
                        // restore the volume saved before playback
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, fragment.savedVolume, AudioManager.FLAG_SHOW_UI);
                        ErrorLogger.log(new byte[]{}, new byte[]{}, new StringBuilder(), e, DeviceListFragment.logTag);
                    }
                }
            });

            if (fragment.findEarbudsDialog != null) {
                fragment.findEarbudsDialog.dismiss();
            }
        } catch (Exception e) {
            // A failure anywhere in setup is logged under the fragment's tag instead of being
            // thrown back into the dialog.
            ErrorLogger.log(new byte[]{}, new byte[]{}, new StringBuilder(), e, DeviceListFragment.logTag);
        }
    }
}
