/*
 * The check result of one order (result 1 paid) with the order.
 */
package com.renvito.pisoo.data;

public class BatchPayCheckInfo {

    public int result;
    public PayOrderInfo order;

    public int getResult() {
        return result;
    }

    public PayOrderInfo getOrder() {
        return order;
    }
}
