/*
 * Window setup shared by the activities: the keyboard resizes the content, and the content can
 * draw under a transparent status bar with light or dark icons.
 */
package helpers;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import insets.PaddingHelper;

public final class WindowUtils {
    private WindowUtils() {
    }

    public static void setupWindow(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /** Content under a transparent status bar; darkIcons for a light background behind it. */
    public static void setImmersive(Activity activity, boolean darkIcons) {
        PaddingHelper.prepareWindow(activity);
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
