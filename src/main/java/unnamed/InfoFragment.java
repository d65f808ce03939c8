/*
 * For each of the last seven days, onCreateView asks UsageTracker for that day's key and band
 * totals, sums the first three bands into a day total, and hands all three arrays to a
 * DayBarChartView, which becomes the page.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

// Listening time of the last seven days, by volume band.
public class InfoFragment extends BaseFragment {
    /**
     * Sets the array length and the loop bound; index 0 is the oldest day and index 6 is today.
     */
    public static final int DAYS = 7;

    // The system re-creates a restored page through this constructor.
    public InfoFragment() {
        this(null);
    }

    public InfoFragment(Bundle arguments) {
        super(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        String[] labels = new String[DAYS];
        long[] durations = new long[DAYS];
        int[][] segments = new int[DAYS][];
        long now = System.currentTimeMillis();
        for (int i = 0; i < DAYS; i++) {
            // Steps back whole 24-hour spans from now: i = 0 is six days ago, and i = 6 is now.
            long day = now - (DAYS - 1 - i) * 86400000L;
            // Drops the first five characters of the day key to make a shorter axis label.
            labels[i] = UsageTracker.dayKey(day).substring(5);
            segments[i] = UsageTracker.dayBands(day);
            // Needs dayBands to give at least three values; only the first three are summed.
            durations[i] = segments[i][0] + segments[i][1] + segments[i][2];
        }
        DayBarChartView chart = new DayBarChartView(getActivity());
        chart.setData(labels, durations, segments);
        return chart;
    }
}
