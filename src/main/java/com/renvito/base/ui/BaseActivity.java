/*
 * Activity base: tracks whether the activity is in front, holds the Rx subscriptions it starts
 * (disposed in onDestroy), shows a modal loading dialog, and routes permission results to the
 * callback given with each request.
 */
package com.renvito.base.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseActivity extends AppCompatActivity {
    /** Receives the outcome of a permission request made through this activity. */
    public interface PermissionCallback {
        void onResult(String[] permissions, int[] grantResults);
    }

    /** True between onResume and onPause. */
    protected boolean isFront;

    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private final SparseArray<PermissionCallback> permissionCallbacks = new SparseArray<>();
    private final SparseArray<String[]> settingsPermissions = new SparseArray<>();
    private Dialog loadingDialog;
    private TextView loadingText;

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    protected void onPause() {
        isFront = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        subscriptions.clear();
        super.onDestroy();
    }

    public boolean isForeground() {
        return isFront;
    }

    /** Not finishing and not destroyed: safe to show dialogs on. */
    public boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }

    /** Keeps the subscription until onDestroy disposes it. */
    public void addSubscription(Disposable subscription) {
        subscriptions.add(subscription);
    }

    public void addDisposable(Disposable disposable) {
        addSubscription(disposable);
    }

    public void showLoading() {
        showLoading(null);
    }

    /** Shows the loading dialog with the message, or updates the one showing. */
    public void showLoading(String message) {
        if (!isActive()) {
            return;
        }
        if (loadingDialog == null) {
            LinearLayout box = new LinearLayout(this);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            int pad = dpToPx(16f);
            box.setPadding(pad, pad, pad, pad);
            box.addView(new ProgressBar(this));
            loadingText = new TextView(this);
            loadingText.setTextColor(Color.WHITE);
            box.addView(loadingText);
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(box);
            loadingDialog.setCancelable(false);
            Window window = loadingDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        loadingText.setText(message);
        loadingText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** The work that showLoading waited for has started answering: the loading dialog goes. */
    public void onStartWork() {
        hideLoading();
    }

    /** Lays the content out under a transparent status bar. */
    public void initStatusBar() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public int dpToPx(float dp) {
        return Math.round(dpToPxF(dp));
    }

    public float dpToPxF(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    public int getColorCompat(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    /** Asks for runtime permissions; the callback gets the answer. */
    public void requestPermissions(String[] permissions, int requestCode, PermissionCallback callback) {
        permissionCallbacks.put(requestCode, callback);
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    /**
     * Opens a settings page that grants a special permission (overlay); on return the callback
     * gets the permission's state then.
     */
    public void requestSettingsPermission(Intent settingsIntent, String permission, int requestCode,
                                          PermissionCallback callback) {
        permissionCallbacks.put(requestCode, callback);
        settingsPermissions.put(requestCode, new String[]{permission});
        startActivityForResult(settingsIntent, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback callback = permissionCallbacks.get(requestCode);
        if (callback != null) {
            permissionCallbacks.remove(requestCode);
            callback.onResult(permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String[] permissions = settingsPermissions.get(requestCode);
        PermissionCallback callback = permissionCallbacks.get(requestCode);
        if (permissions == null || callback == null) {
            return;
        }
        settingsPermissions.remove(requestCode);
        permissionCallbacks.remove(requestCode);
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            results[i] = isGranted(permissions[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        callback.onResult(permissions, results);
    }

    private boolean isGranted(String permission) {
        if (android.Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this);
        }
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
