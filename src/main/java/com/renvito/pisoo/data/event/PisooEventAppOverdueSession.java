/*
 * Posted when the server ends the session; message is the server's text, if any.
 */
package com.renvito.pisoo.data.event;

public class PisooEventAppOverdueSession {
    public String message;
}
