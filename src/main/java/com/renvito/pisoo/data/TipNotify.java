/*
 * A short notice from the server, shown as a banner.
 */
package com.renvito.pisoo.data;

public class TipNotify {

    public String icon_url;
    public String msg;

    public String getIcon_url() {
        return icon_url;
    }

    public String getMsg() {
        return msg;
    }
}
