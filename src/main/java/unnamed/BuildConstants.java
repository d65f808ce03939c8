package unnamed;

import android.os.Build;

/**
 * Holds MIN_API_LEVEL, which the static initializer sets once.
 */
public class BuildConstants {
    public static final int MIN_API_LEVEL;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        // The value is always 2, whatever SDK_INT reports.
        MIN_API_LEVEL = 2;
    }

    public interface Marker {
    }
}
