/*
 * Stand-in for the Adjust SDK's Adjust entry point (com.adjust:adjust-android 4.x, ad
 * attribution). Nothing is sent anywhere: it accepts the config, events and session parameters,
 * and reports no attribution and no Google ad id, as the real SDK does before its server has
 * answered.
 */
package com.adjust.sdk;

import android.content.Context;

public final class Adjust {
    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static AdjustAttribution getAttribution() {
        return null;
    }

    public static void addSessionCallbackParameter(String key, String value) {
    }

    public static void trackEvent(AdjustEvent event) {
    }

    public static void getGoogleAdId(Context context, OnDeviceIdsRead onDeviceIdRead) {
        onDeviceIdRead.onGoogleAdIdRead(null);
    }
}
