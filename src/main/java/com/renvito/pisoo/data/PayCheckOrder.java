/*
 * An order waiting for its payment check: the order id, when it was made (ms) and its amount.
 */
package com.renvito.pisoo.data;

public class PayCheckOrder {

    public long order_id;
    public long time;
    public int amount;

    public PayCheckOrder(Long orderId, long time, int amount) {
        this.order_id = orderId;
        this.time = time;
        this.amount = amount;
    }

    public long getTime() {
        return time;
    }
}
