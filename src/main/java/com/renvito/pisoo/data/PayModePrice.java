/*
 * The price of an option in one payment method (pay_mode 4 is the app store).
 */
package com.renvito.pisoo.data;

public class PayModePrice {

    public int pay_mode;
    public String icon;
    public String name;
    public String convertPrice;
}
