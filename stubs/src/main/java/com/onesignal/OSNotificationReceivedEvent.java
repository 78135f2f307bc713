/*
 * Stand-in for OneSignal's OSNotificationReceivedEvent: the handler completes it with the
 * notification to show, or with null to show none.
 */
package com.onesignal;

public class OSNotificationReceivedEvent {
    private final OSNotification notification;
    OSNotification completed;

    OSNotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    public void complete(OSNotification toShow) {
        completed = toShow;
    }
}
