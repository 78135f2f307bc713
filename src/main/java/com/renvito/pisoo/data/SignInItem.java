/*
 * One day of the sign-in card: the coins and VIP days it pays, and whether it is signed.
 */
package com.renvito.pisoo.data;

public class SignInItem {

    public int coin_pay;
    public int vip_pay;
    public boolean signed;
}
