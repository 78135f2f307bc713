/*
 * A country or region as the profile shows it: flag icon and name.
 */
package com.renvito.pisoo.data;

public class ProfileRegion {

    public String icon;
    public String name;
}
