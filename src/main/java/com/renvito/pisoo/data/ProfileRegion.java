/*
 * A country or region as a profile shows it: flag icon and name.
 */
package com.renvito.pisoo.data;

public class ProfileRegion {

    public String icon;
    public String name;
}
