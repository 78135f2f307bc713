/*
 * Whether the current locale writes right to left.
 */
package app.call2;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public final class RtlHelper {
    private RtlHelper() {
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
