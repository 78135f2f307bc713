/*
 * dp to pixel conversion with the display density of the given context.
 */
package util;

import android.content.Context;

public final class DensityUtils {
    private DensityUtils() {
    }

    /** Rounded to the nearest pixel: 10dp at density 2.75 gives 28. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
