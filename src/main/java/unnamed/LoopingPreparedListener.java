/*
 * Prepared-listener that starts a looping player and keeps the image view on screen for about a
 * second of playback before taking it out of layout.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.raldevel.bleHeadSetHelper.service.FloatingWindowService;

public class LoopingPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ImageView imageView;

    public LoopingPreparedListener(FloatingWindowService service, ImageView view) {
        imageView = view;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
        // Playback loops, and the image view is hidden one second after preparation.
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.setVisibility(View.GONE);
            }
        }, 1000L);
        // start comes after the delayed post, so the one-second delay runs from about when
        // playback begins.
        mediaPlayer.start();
    }
}
