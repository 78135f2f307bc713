/*
 * Stand-in for OneSignal's push SDK entry point (com.onesignal:OneSignal 4.x). No push service is
 * reached: it keeps the app id, the handlers, the external user id and the tags the app sets, and
 * a notification handed to receive or open (by a test or the stand-in server) goes to the app's
 * foreground or opened handler as a pushed one would.
 */
package com.onesignal;

import android.app.NotificationManager;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OneSignal {
    public enum LOG_LEVEL { NONE, VERBOSE }

    public interface OSNotificationWillShowInForegroundHandler {
        void notificationWillShowInForeground(OSNotificationReceivedEvent event);
    }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSExternalUserIdUpdateCompletionHandler {
        void onSuccess(JSONObject results);

        void onFailure(ExternalIdError error);
    }

    public static class ExternalIdError {
        private final String message;

        ExternalIdError(String message) {
            this.message = message;
        }

        @Override
        public String toString() {
            return message;
        }
    }

    private static Context context;
    private static String appId;
    private static String externalUserId;
    private static final JSONObject tags = new JSONObject();
    private static OSNotificationWillShowInForegroundHandler foregroundHandler;
    private static OSNotificationOpenedHandler openedHandler;
    private static final List<OSSubscriptionObserver> subscriptionObservers = new ArrayList<>();

    private OneSignal() {
    }

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLevel) {
    }

    public static void onesignalLog(LOG_LEVEL level, String message) {
    }

    public static void initWithContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void setAppId(String newAppId) {
        appId = newAppId;
    }

    public static void setNotificationWillShowInForegroundHandler(OSNotificationWillShowInForegroundHandler handler) {
        foregroundHandler = handler;
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    public static void addSubscriptionObserver(OSSubscriptionObserver observer) {
        subscriptionObservers.add(observer);
    }

    /** Merges the tags into those kept; an empty value removes a tag, as the real SDK does. */
    public static void sendTags(JSONObject newTags) {
        for (Iterator<String> keys = newTags.keys(); keys.hasNext(); ) {
            String key = keys.next();
            String value = newTags.optString(key);
            if (value.isEmpty()) {
                tags.remove(key);
            } else {
                try {
                    tags.put(key, value);
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
    }

    public static void setExternalUserId(String id, OSExternalUserIdUpdateCompletionHandler handler) {
        externalUserId = id;
        if (handler != null) {
            try {
                handler.onSuccess(new JSONObject().put("push", new JSONObject().put("success", true)));
            } catch (JSONException e) {
                handler.onFailure(new ExternalIdError(e.getMessage()));
            }
        }
    }

    public static void removeExternalUserId() {
        externalUserId = null;
    }

    public static void removeNotification(int androidNotificationId) {
        if (context != null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(androidNotificationId);
        }
    }

    /** Stand-in only: the tags the app has set so far (a copy). */
    public static JSONObject getTags() {
        try {
            return new JSONObject(tags.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stand-in only: the external user id the app has set, or null. */
    public static String getExternalUserId() {
        return externalUserId;
    }

    /**
     * Stand-in only: a notification arrives while the app runs. Returns the notification the
     * foreground handler completed the event with (to be shown), or the notification itself when
     * no handler is set.
     */
    public static OSNotification receive(OSNotification notification) {
        if (foregroundHandler == null) {
            return notification;
        }
        OSNotificationReceivedEvent event = new OSNotificationReceivedEvent(notification);
        foregroundHandler.notificationWillShowInForeground(event);
        return event.completed;
    }

    /** Stand-in only: the user opens the notification. */
    public static void open(OSNotification notification) {
        if (openedHandler != null) {
            openedHandler.notificationOpened(new OSNotificationOpenedResult(notification,
                    new OSNotificationAction(OSNotificationAction.ActionType.Opened, null)));
        }
    }
}
