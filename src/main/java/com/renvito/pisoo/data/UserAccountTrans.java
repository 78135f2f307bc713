/*
 * One transaction of an account: its type (see TransactionType), text, amount (negative is spent),
 * the amount as the server formats it, when (ms), and extra data (the gift icon, a call's duration
 * in seconds).
 */
package com.renvito.pisoo.data;

public class UserAccountTrans {

    public long id;
    public int type;
    public String info;
    public float amount;
    public String formatAmount;
    public long create_time;
    public Extend extend = new Extend();

    public static class Extend {
        public String gift_icon;
        public long duration;
    }
}
