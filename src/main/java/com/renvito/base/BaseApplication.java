/*
 * The application base: keeps the running instance for code without a Context (ApiObserver reads
 * its strings through it). Only what the HTTP client uses; the shared helpers issue gives it the rest.
 */
package com.renvito.base;

import android.app.Application;

public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }
}
