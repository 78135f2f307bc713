/*
 * Stand-in for OneSignal's OSSubscriptionObserver.
 */
package com.onesignal;

public interface OSSubscriptionObserver {
    void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges);
}
