/*
 * Stand-in for the analytics SDK's AnalyticsTracker (an analytics service, not served): set-up,
 * user id and events are accepted and dropped; nothing leaves the device.
 */
package analytics;

import android.content.Context;

import java.util.Map;

public final class AnalyticsTracker {
    private AnalyticsTracker() {
    }

    public static void setUserId(String userId) {
    }

    public static void trackEvent(String eventName, Map params) {
    }

    public static final class Builder {
        public Builder setDebug(boolean debug) {
            return this;
        }

        public void init(Context context, String apiKey) {
        }
    }

    public static final class AnalyticsEventSender {
        private AnalyticsEventSender() {
        }

        public static void send(String name, String value) {
        }
    }
}
