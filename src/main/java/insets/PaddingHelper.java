/*
 * Keeps views clear of the system bars when the window draws under them: the status bar's height
 * goes to a top padding, the navigation bar's to a bottom padding.
 */
package insets;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import navbar.NavBarHelper;

public final class PaddingHelper {
    private PaddingHelper() {
    }

    public static int statusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Adds the status bar height to the view's top padding. */
    public static void applyPadding(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Adds the navigation bar height, when there is a bar, to the view's bottom padding. */
    public static void addBottomPadding(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                view.getPaddingBottom() + NavBarHelper.getNavigationBarHeight(context));
    }

    /** Lets the content draw under a transparent status bar. */
    public static void prepareWindow(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
