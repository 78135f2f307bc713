/*
 * Stand-in for the Adjust SDK's AdjustEvent: an event token with revenue, order id and callback
 * parameters (accepted; the stand-in sends nothing).
 */
package com.adjust.sdk;

public class AdjustEvent {
    public AdjustEvent(String eventToken) {
    }

    public void setRevenue(double revenue, String currency) {
    }

    public void setOrderId(String orderId) {
    }

    public void addCallbackParameter(String key, String value) {
    }
}
