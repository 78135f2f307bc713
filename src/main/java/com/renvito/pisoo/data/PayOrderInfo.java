/*
 * A payment order: its account type and the price in the base currency.
 */
package com.renvito.pisoo.data;

public class PayOrderInfo {

    public long id;
    public int account_type;
    public double base_total_price;
    public String base_currency;

    public int getAccount_type() {
        return account_type;
    }

    public long getId() {
        return id;
    }

    public double getBase_total_price() {
        return base_total_price;
    }

    public String getBase_currency() {
        return base_currency;
    }
}
