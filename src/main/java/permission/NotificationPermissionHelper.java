/*
 * The permission to post notifications. The application cannot ask for it itself, so request()
 * waits for the next activity to resume and asks from there (Android 13 and later; before that
 * notifications need no run-time grant).
 */
package permission;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import com.renvito.base.BaseApplication;

public final class NotificationPermissionHelper {
    public static final NotificationPermissionHelper instance = new NotificationPermissionHelper();

    static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    static final int REQUEST_CODE = 0x4e50;

    private boolean pending;

    private NotificationPermissionHelper() {
    }

    public boolean isGranted() {
        return NotificationManagerCompat.from(BaseApplication.getAppContext()).areNotificationsEnabled();
    }

    /** Asks once, from the next resumed activity, unless already granted or already waiting. */
    public void request() {
        if (pending || isGranted() || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }
        pending = true;
        BaseApplication app = BaseApplication.getInstance();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                app.unregisterActivityLifecycleCallbacks(this);
                pending = false;
                if (!isGranted()) {
                    ActivityCompat.requestPermissions(activity, new String[]{POST_NOTIFICATIONS}, REQUEST_CODE);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
