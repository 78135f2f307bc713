/*
 * The system navigation bar: whether the device shows one and its height.
 */
package navbar;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewConfiguration;

import util.DensityUtils;

public final class NavBarHelper {
    private NavBarHelper() {
    }

    /** From the system's config_showNavigationBar, else: no permanent menu key means a bar. */
    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return res.getBoolean(id);
        }
        return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }

    public static boolean hasNavBar(Context context) {
        return hasNavigationBar(context);
    }

    /** The system's navigation_bar_height, 0 when the device shows no bar. */
    public static int getNavigationBarHeight(Context context) {
        if (!hasNavigationBar(context)) {
            return 0;
        }
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getNavBarHeight(Context context) {
        return getNavigationBarHeight(context);
    }

    public static int navBarHeight(Context context) {
        return getNavigationBarHeight(context);
    }

    public static int navigationBarHeight(Context context) {
        return getNavigationBarHeight(context);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }
}
