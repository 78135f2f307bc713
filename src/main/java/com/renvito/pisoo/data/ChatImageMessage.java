/*
 * Images picked for a chat, waiting to be sent.
 */
package com.renvito.pisoo.data;

public class ChatImageMessage {

    public long chatboxId;
    public java.util.ArrayList<String> imgPaths;

    public ChatImageMessage(long chatboxId, java.util.ArrayList<String> imgPaths) {
        this.chatboxId = chatboxId;
        this.imgPaths = imgPaths;
    }
}
