/*
 * Stand-in for the Adjust SDK's Adjust entry point (com.adjust:adjust-android 4.x, ad
 * attribution). Nothing is sent anywhere: it keeps the config it was started with and the
 * session parameters, accepts events, and reports no attribution and no Google ad id, as the
 * real SDK does before its server has answered.
 */
package com.adjust.sdk;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Adjust {
    private static AdjustConfig config;
    private static final Map<String, String> sessionCallbackParameters = new LinkedHashMap<>();

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static AdjustAttribution getAttribution() {
        return null;
    }

    public static void addSessionCallbackParameter(String key, String value) {
        sessionCallbackParameters.put(key, value);
    }

    public static void trackEvent(AdjustEvent event) {
    }

    public static void getGoogleAdId(Context context, OnDeviceIdsRead onDeviceIdRead) {
        onDeviceIdRead.onGoogleAdIdRead(null);
    }
}
