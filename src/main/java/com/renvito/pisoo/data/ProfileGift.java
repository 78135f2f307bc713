/*
 * A gift a user has received, with how many times.
 */
package com.renvito.pisoo.data;

public class ProfileGift {

    public String icon;
    public int total_count;
}
