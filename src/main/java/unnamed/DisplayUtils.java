/*
 * Converts pixels to density-independent pixels for the context's screen.
 */
package unnamed;

import android.content.Context;

public class DisplayUtils {

    public static int pxToDp(Context context, int px) {
        // Adding 0.5 before the int cast rounds to nearest: 75 px at density 2.0 gives 37.5 + 0.5
        // = 38.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
