/*
 * Short toasts from anywhere (posted to the main thread, empty text skipped), plus the small text,
 * URL, id and keyboard helpers the screens reach through this class.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.renvito.base.BaseApplication;

import java.util.concurrent.atomic.AtomicLong;

public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final AtomicLong LAST_LOCAL_ID = new AtomicLong();

    private ToastUtils() {
    }

    public static void show(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> show(message));
        }
    }

    public static void show(int stringRes) {
        show(BaseApplication.getAppContext().getString(stringRes));
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showToast(int stringRes) {
        show(stringRes);
    }

    public static void showToastText(String message) {
        show(message);
    }

    public static void showToastRes(int stringRes) {
        show(stringRes);
    }

    public static void showMessage(String message) {
        show(message);
    }

    public static void showMessageRes(int stringRes) {
        show(stringRes);
    }

    public static void showText(String message) {
        show(message);
    }

    public static void showRes(int stringRes) {
        show(stringRes);
    }

    public static void hideSoftInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** The query parameter key of url, or null: ("x://chat?c=12&s=3", "c") gives "12". */
    public static String getUrlParam(String url, String key) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Uri.parse(url).getQueryParameter(key);
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    /** The text without surrounding blanks; null gives "". */
    public static String trimText(String text) {
        return text == null ? "" : text.trim();
    }

    public static CharSequence safeText(String text) {
        return text == null ? "" : text;
    }

    /** An id for a message not yet sent: from the clock, and always above the last one given. */
    public static long generateLocalId() {
        long now = System.currentTimeMillis() * 1000L;
        return LAST_LOCAL_ID.updateAndGet(last -> Math.max(now, last + 1));
    }

    /** "package/version (Android release; model)". */
    public static String getUserAgent() {
        Context context = BaseApplication.getAppContext();
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return context.getPackageName() + "/" + version + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    /**
     * The text in the form it is stored in: the upload tokens are read back as stored and handed to
     * the upload server, which takes a token only exactly as it issued it, so the text stays as it
     * is; null gives "".
     */
    public static String encode(String text) {
        return text == null ? "" : text;
    }
}
