/*
 * Small shared helpers reached through this class: the incoming-call notification (id 10001),
 * disposables and their tie to an activity, collections, process name, countdown text, view sizing
 * and the payment request parameters.
 */
package helper;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.NotificationManagerCompat;

import com.renvito.base.BaseApplication;
import com.renvito.base.ui.BaseActivity;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import io.reactivex.disposables.Disposable;

public final class CallNotificationHelper {
    /** The id the incoming-call notification is posted under. */
    public static final int CALL_NOTIFICATION_ID = 10001;

    private CallNotificationHelper() {
    }

    public static void cancelCallNotify(Context context) {
        NotificationManagerCompat.from(context).cancel(CALL_NOTIFICATION_ID);
    }

    public static void cancel(Context context) {
        cancelCallNotify(context);
    }

    /** The call screen is up: the notification that announced the call is no longer needed. */
    public static void onIncomingCallShown(Application app) {
        cancelCallNotify(app);
    }

    /** The call screen is gone (answered, refused or ended): no call notification stays. */
    public static void onIncomingCallHidden(Application app) {
        cancelCallNotify(app);
    }

    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static void disposeSafely(Disposable disposable) {
        dispose(disposable);
    }

    /** Hands the disposable to the activity behind context, which disposes it in onDestroy. */
    public static void addDisposable(Context context, Disposable disposable) {
        if (disposable != null && context instanceof BaseActivity) {
            ((BaseActivity) context).addSubscription(disposable);
        }
    }

    public static void addSubscription(Context context, Disposable disposable) {
        addDisposable(context, disposable);
    }

    public static void bindLifecycle(Context context, Disposable disposable) {
        addDisposable(context, disposable);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /** The name of the process with this pid, or null when it cannot be read. */
    public static String getProcessName(int pid) {
        if (pid == android.os.Process.myPid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) BaseApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        try (FileInputStream in = new FileInputStream("/proc/" + pid + "/cmdline")) {
            byte[] buf = new byte[256];
            int n = in.read(buf);
            int end = 0;
            while (end < n && buf[end] != 0) {
                end++;
            }
            return end > 0 ? new String(buf, 0, end, StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Seconds as h:mm:ss text, two digits each: 3725 gives "01:02:05". */
    public static String formatTime(long seconds) {
        long s = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    public static String formatCountDown(long seconds) {
        return formatTime(seconds);
    }

    public static void setWidth(View view, int width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            lp.width = width;
        }
        view.setLayoutParams(lp);
    }

    /** Sets the view's left and right margins. */
    public static void setViewPosition(View view, int left, int right) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.leftMargin = left;
            mlp.rightMargin = right;
            view.setLayoutParams(mlp);
        }
    }

    public static void setTopMargin(View view, int top) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin = top;
            view.setLayoutParams(lp);
        }
    }

    /** A gradient of the given colours with rounded corners of radius pixels. */
    public static Drawable createGradientDrawable(GradientDrawable.Orientation orientation, int[] colors, int radius) {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /** The order id a purchase carries as text, as a number; 0 when it is not one. */
    public static long toParam(String value) {
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The receipt JSON as sent; null gives "". */
    public static String toJsonParam(String json) {
        return json == null ? "" : json;
    }
}
