/*
 * Records when the activity pauses and, on resume, checks whether the pause lasted longer than
 * timeoutMillis. After such a long pause the flag is cleared and resumeEnabled is turned off, so
 * the next onPause records no new pause; the resume after that turns it back on.
 */
package unnamed;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public class IdleTimeoutActivity extends FragmentActivity {
    public static final String TAG;

    public AtomicBoolean pausedFlag = new AtomicBoolean(false);
    public long pauseTimestamp = System.currentTimeMillis();

    /**
     * Three minutes, which is 180000 ms.
     */
    public long timeoutMillis = 3 * 60 * 1000L;
    public boolean resumeEnabled = true;

    static {
        TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void onPause() {
        super.onPause();
        if (resumeEnabled) {
            pausedFlag.set(true);
            pauseTimestamp = System.currentTimeMillis();
        }
        Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        resumeEnabled = true;

        if (pausedFlag.get()) {
            final long curTime = System.currentTimeMillis();
            final long delta = curTime - pauseTimestamp;
            // A pause at 0 and a resume at 200000 ms give a delta of 200000, which exceeds 180000.
            if (delta > timeoutMillis) {
                pausedFlag.set(false);
                Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                resumeEnabled = false;
            }
        }

    }

}
