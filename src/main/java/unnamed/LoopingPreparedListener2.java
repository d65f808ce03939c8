/*
 * Starts a prepared media player in a loop and hides an overlay image view one second after
 * preparation.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.raldevel.bleHeadSetHelper.service.FloatingWindowService;

public class LoopingPreparedListener2 implements MediaPlayer.OnPreparedListener {
    public final ImageView overlayView;

    /**
     * The service argument is not stored.
     */
    public LoopingPreparedListener2(FloatingWindowService floatingWindowService, ImageView imageView) {
        this.overlayView = imageView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Looping is set before start so playback repeats from the first run.
        mp.setLooping(true);
        // The delay is posted on the view, so it runs on that view's thread about 1000 ms later.
        overlayView.postDelayed(new Runnable() {
            @Override
            public void run() {
                overlayView.setVisibility(View.GONE);
            }
        }, 1000);
        mp.start();
    }
}
