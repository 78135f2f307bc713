/*
 * A video recorded or picked for a chat, waiting to be sent.
 */
package com.renvito.pisoo.data;

public class ChatVideoMessage {

    public long chatboxId;
    public String videoPath;

    public ChatVideoMessage(long chatboxId, String videoPath) {
        this.chatboxId = chatboxId;
        this.videoPath = videoPath;
    }
}
