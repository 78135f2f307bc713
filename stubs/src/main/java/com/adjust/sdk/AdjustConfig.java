/*
 * Stand-in for the Adjust SDK's AdjustConfig: the settings Adjust.onCreate is given (accepted; the
 * stand-in sends nothing). It keeps the attribution listener, which Adjust.attribute calls.
 */
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    public AdjustConfig(Context context, String appToken, String environment) {
    }

    public void setUrlStrategy(String urlStrategy) {
    }

    public void setExternalDeviceId(String externalDeviceId) {
    }

    OnAttributionChangedListener attributionListener;

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        attributionListener = listener;
    }

    public void setLogLevel(LogLevel logLevel) {
    }
}
