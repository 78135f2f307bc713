/*
 * Stand-in for the Adjust SDK's Adjust entry point (com.adjust:adjust-android 4.x, ad
 * attribution). Nothing is sent anywhere: it accepts the config, events and session parameters,
 * and reports no Google ad id and no attribution, as the real SDK does before its server has
 * answered, until one is handed to attribute (by a test), as the SDK's server would send it.
 */
package com.adjust.sdk;

import android.content.Context;

public final class Adjust {
    private Adjust() {
    }

    private static AdjustConfig config;
    private static AdjustAttribution attribution;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    /** Stand-in only: the attribution arrives (null: none again) and goes to the config's listener. */
    public static void attribute(AdjustAttribution newAttribution) {
        attribution = newAttribution;
        if (config != null && config.attributionListener != null) {
            config.attributionListener.onAttributionChanged(newAttribution);
        }
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static AdjustAttribution getAttribution() {
        return attribution;
    }

    public static void addSessionCallbackParameter(String key, String value) {
    }

    public static void trackEvent(AdjustEvent event) {
    }

    public static void getGoogleAdId(Context context, OnDeviceIdsRead onDeviceIdRead) {
        onDeviceIdRead.onGoogleAdIdRead(null);
    }
}
