/*
 * One of the user's accounts (type) and its balance.
 */
package com.renvito.pisoo.data;

public class UserAccount {

    public int type;
    public Float amount;
}
