/*
 * Screen size, dp conversion without a context (system density), and the content height measured
 * once on the first screen and kept for the others.
 */
package display;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class DisplayUtils {
    private static int screenWidth;
    private static int screenHeight;
    private static int contentHeight;

    private DisplayUtils() {
    }

    /** Records the activity's screen size. */
    public static void init(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static int getScreenWidth() {
        return screenWidth > 0 ? screenWidth : Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        return screenHeight > 0 ? screenHeight : Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** The height of the window's content area as measured; the screen height until then. */
    public static int getContentHeight() {
        return contentHeight > 0 ? contentHeight : getScreenHeight();
    }

    public static void setContentHeight(int height) {
        contentHeight = height;
    }

    public static int dp2px(float dp) {
        return Math.round(dpToPx(dp));
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
