/*
 * The call screens' permissions: microphone and camera at run time, and drawing over other apps
 * (granted on a settings page). Answers reach the callback through BaseActivity.
 */
package utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renvito.base.ui.BaseActivity;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    private static boolean granted(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasAudioPermission(Activity activity) {
        return granted(activity, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean hasRecordAudioPermission(Activity activity) {
        return hasAudioPermission(activity);
    }

    public static boolean hasCameraPermission(Activity activity) {
        return granted(activity, Manifest.permission.CAMERA);
    }

    public static boolean hasOverlayPermission(Activity activity) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity);
    }

    /** Opens the draw-over-apps settings page; the callback hears the state on return. */
    public static void requestForeground(BaseActivity activity, int requestCode, BaseActivity.PermissionCallback callback) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.requestSettingsPermission(intent, Manifest.permission.SYSTEM_ALERT_WINDOW, requestCode, callback);
    }

    /** Asks for the microphone. */
    public static void requestBackground(BaseActivity activity, int requestCode, BaseActivity.PermissionCallback callback) {
        request(activity, Manifest.permission.RECORD_AUDIO, requestCode, callback);
    }

    public static void requestCameraPermission(Activity activity, int requestCode, BaseActivity.PermissionCallback callback) {
        request(activity, Manifest.permission.CAMERA, requestCode, callback);
    }

    public static void requestRecordAudioPermission(Activity activity, int requestCode, BaseActivity.PermissionCallback callback) {
        request(activity, Manifest.permission.RECORD_AUDIO, requestCode, callback);
    }

    /** Only a BaseActivity routes the answer to the callback; others just show the request. */
    private static void request(Activity activity, String permission, int requestCode, BaseActivity.PermissionCallback callback) {
        String[] permissions = {permission};
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).requestPermissions(permissions, requestCode, callback);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }
}
