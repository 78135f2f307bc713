/*
 * Which ways of logging in the server offers on this device.
 */
package com.renvito.pisoo.data;

public class TicketData {

    public boolean login_google;
    public boolean login_quick;
    public boolean login_user;
}
