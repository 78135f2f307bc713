/*
 * A structured message waiting to be sent in a chat, sent as JSON (snap type 6).
 */
package com.renvito.pisoo.data;

public class ChatJsonMessage {

    public int type;
    public String content;
}
