/*
 * One day of the sign-in card: the coins it pays free, the coins and VIP days the premium package
 * adds, and whether it is signed.
 */
package com.renvito.pisoo.data;

public class SignInItem {

    public int coin_free;
    public int coin_pay;
    public int vip_pay;
    public boolean signed;
}
