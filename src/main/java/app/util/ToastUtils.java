/*
 * Toasts and the User-Agent that ApiClient sends. Only the members the HTTP client and ApiObserver
 * use; the shared helpers issue gives the app its one ToastUtils.
 */
package app.util;

import android.os.Build;
import android.widget.Toast;

import com.renvito.base.BaseApplication;

public class ToastUtils {

    public static void show(String msg) {
        if (msg != null && !msg.isEmpty()) {
            Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static String getUserAgent() {
        return "Pisoo (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
