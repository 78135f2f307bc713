/*
 * Application base: keeps the one instance for static access, counts started activities to tell
 * foreground from background (calling onEnterForeground / onEnterBackground on each change), and
 * gives the app context, resources, preferences and network state to code without a context.
 */
package com.renvito.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.danikula.videocache.HttpProxyCacheServer;

public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private static BaseApplication sApp;

    /** Set by the subclass once its onCreate has run. */
    protected boolean created;

    private int startedActivities;
    private boolean foreground;

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onTerminate() {
        unregisterActivityLifecycleCallbacks(this);
        super.onTerminate();
    }

    public static BaseApplication getInstance() {
        return sApp;
    }

    public static BaseApplication getApp() {
        return sApp;
    }

    public static BaseApplication getContext() {
        return sApp;
    }

    public static BaseApplication getApplication() {
        return sApp;
    }

    public static BaseApplication getAppInstance() {
        return sApp;
    }

    private static HttpProxyCacheServer proxyServer;

    /** The shared video proxy cache, built on first use. */
    public static synchronized HttpProxyCacheServer getProxyServer() {
        if (proxyServer == null) {
            proxyServer = new HttpProxyCacheServer(sApp);
        }
        return proxyServer;
    }

    public static Context getAppContext() {
        return sApp.getApplicationContext();
    }

    public static int getResColor(int colorRes) {
        return ContextCompat.getColor(getAppContext(), colorRes);
    }

    /** True while at least one activity of the app is started. */
    public static boolean isAppForeground() {
        return sApp != null && sApp.foreground;
    }

    public static boolean isForeground() {
        return isAppForeground();
    }

    /** True when the device has a connected network. */
    public static boolean canConnect() {
        if (sApp == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) sApp.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isOnline() {
        return canConnect();
    }

    /** The signed-in user's id; 0 here, the subclass knows the session. */
    public long getUid() {
        return 0L;
    }

    public SharedPreferences getDefaultPreferences() {
        return getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public SharedPreferences getAppPreferences() {
        return getDefaultPreferences();
    }

    /** Called when the server reports the session expired (ApiObserver, on its refused-session code); subclasses sign out. */
    public void onSessionOverdue() {
    }

    /** The first activity started after none was: the app came to the front. */
    public void onEnterForeground() {
    }

    /** The last started activity stopped: the app went to the background. */
    public void onEnterBackground() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        if (!foreground) {
            foreground = true;
            onEnterForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedActivities > 0) {
            startedActivities--;
        }
        // A configuration change restarts the activity at once: that is no trip to the background.
        if (startedActivities == 0 && foreground && !activity.isChangingConfigurations()) {
            foreground = false;
            onEnterBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
