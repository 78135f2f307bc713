/*
 * Stand-in for OneSignal's OSSubscriptionStateChanges and its subscription state.
 */
package com.onesignal;

/**
 * Only the new state is kept, while OneSignal also offers getFrom.
 */
public class OSSubscriptionStateChanges {
    private final OSSubscriptionState to;

    OSSubscriptionStateChanges(boolean subscribed) {
        this.to = new OSSubscriptionState(subscribed);
    }

    public OSSubscriptionState getTo() {
        return to;
    }

    public static class OSSubscriptionState {
        private final boolean subscribed;

        OSSubscriptionState(boolean subscribed) {
            this.subscribed = subscribed;
        }

        public boolean isSubscribed() {
            return subscribed;
        }
    }
}
