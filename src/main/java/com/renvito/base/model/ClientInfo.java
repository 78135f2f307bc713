/*
 * What the app tells the server about itself and the device: app version and package, device id,
 * model, brand, system, language and the install channel, with the install referrer and ad
 * attribution once known. Sent as JSON (toJson) and signed into requests.
 */
package com.renvito.base.model;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.Gson;

import java.util.Locale;

/**
 * Gson names JSON keys after the fields by default, so the snake_case field names are the keys the
 * server receives, and renaming a field renames its key.
 */
public class ClientInfo {

    private String version;
    private String app_package;
    private String device_id;
    private String model;
    private String brand;
    private String system;
    private String lang;
    private String channel;
    private String install_referrer;
    /**
     * Both timestamps stay 0, and instant_experience_launched stays false, until their setters
     * run; Gson still writes these primitive defaults.
     */
    private long referrer_click_timestamp_seconds;
    private long install_begin_timestamp_seconds;
    private boolean instant_experience_launched;
    private String ad_info;

    /** The info of this app on this device, for the given install channel. */
    public static ClientInfo getClientInfo(String channel) {
        ClientInfo info = new ClientInfo();
        info.channel = channel;
        info.model = Build.MODEL;
        info.brand = Build.BRAND;
        // The release string follows "Android ", so a release of "14" gives "Android 14".
        info.system = "Android " + Build.VERSION.RELEASE;
        // Only the language part of the default locale is sent, so a locale of en_US gives "en".
        info.lang = Locale.getDefault().getLanguage();
        Application app = ActivityThread.currentApplication();
        // When no Application is available, the package, device id and version stay null, and
        // Gson's default settings leave null fields out of toJson.
        if (app != null) {
            info.app_package = app.getPackageName();
            info.device_id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
            try {
                info.version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // A package that cannot be found gives an empty version, not null, so the key is
                // still sent.
                info.version = "";
            }
        }
        return info;
    }

    /**
     * toJson serialises the fields as they are at the moment of the call, so the referrer and ad
     * setters must run before it for their values to be sent.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    public String getVersion() {
        return version;
    }

    public String getAppPackage() {
        return app_package;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getModel() {
        return model;
    }

    public String getBrand() {
        return brand;
    }

    public String getSystem() {
        return system;
    }

    public String getLang() {
        return lang;
    }

    /**
     * The install referrer and ad fields are filled after getClientInfo, once they are known;
     * until then, they are null and absent from the JSON.
     */
    public void setInstallReferrer(String installReferrer) {
        this.install_referrer = installReferrer;
    }

    public void setReferrerClickTimestampSeconds(long seconds) {
        this.referrer_click_timestamp_seconds = seconds;
    }

    public void setInstallBeginTimestampSeconds(long seconds) {
        this.install_begin_timestamp_seconds = seconds;
    }

    public void setInstantExperienceLaunched(boolean launched) {
        this.instant_experience_launched = launched;
    }

    public void setAd_info(String ad_info) {
        this.ad_info = ad_info;
    }
}
