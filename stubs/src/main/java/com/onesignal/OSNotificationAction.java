/*
 * Stand-in for OneSignal's OSNotificationAction: how a notification was opened.
 */
package com.onesignal;

public class OSNotificationAction {
    /**
     * Only Opened is defined here, while OneSignal also has ActionTaken.
     */
    public enum ActionType { Opened }

    private final ActionType type;
    private final String actionId;

    OSNotificationAction(ActionType type, String actionId) {
        this.type = type;
        this.actionId = actionId;
    }

    public ActionType getType() {
        return type;
    }

    public String getActionId() {
        return actionId;
    }
}
