package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;

import com.raldevel.bleHeadSetHelper.BleHeadSetApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Listening time with a headset, per day, in three music volume bands (low, middle, high), in
 * seconds. It is kept in its own preferences file, one entry per day and band.
 */
public class UsageTracker {
    public static final String PREFS_NAME = "usage";
    public static long periodStart;
    public static int band;

    // A headset connected: listening starts now.
    public static void start(BluetoothDevice device) {
        periodStart = System.currentTimeMillis();
    }

    // The music volume changed: the time so far counts for the old band.
    public static void recordLevel(int volume, int maxVolume) {
        saveElapsed();
        band = Math.min(2, volume * 3 / Math.max(1, maxVolume + 1));
        periodStart = System.currentTimeMillis();
    }

    // Adds the time since the period started to today's band; a headset that disconnects ends it.
    public static void saveElapsed() {
        if (periodStart == 0) {
            return;
        }
        long now = System.currentTimeMillis();
        String key = dayKey(now) + "/" + band;
        SharedPreferences prefs = prefs();
        prefs.edit().putInt(key, prefs.getInt(key, 0) + (int) ((now - periodStart) / 1000)).apply();
        periodStart = 0;
    }

    // Seconds of the day in each band.
    public static int[] dayBands(long dayMillis) {
        int[] seconds = new int[3];
        for (int b = 0; b < 3; b++) {
            seconds[b] = prefs().getInt(dayKey(dayMillis) + "/" + b, 0);
        }
        return seconds;
    }

    public static String dayKey(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    public static SharedPreferences prefs() {
        return BleHeadSetApplication.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
