/*
 * The result of checking several orders at once.
 */
package com.renvito.pisoo.data;

public class BatchPayOrders {

    public java.util.List<BatchPayCheckInfo> orders;

    public java.util.List<BatchPayCheckInfo> getOrders() {
        return orders;
    }
}
