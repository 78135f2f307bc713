/*
 * Asks for a chat box to be removed from the messages list and the local database.
 */
package com.renvito.pisoo.data.event;

import com.renvito.pisoo.data.ChatBox;

public class PisooEventRemoveChatBox {
    public final ChatBox chatBox;

    public PisooEventRemoveChatBox(ChatBox chatBox) {
        this.chatBox = chatBox;
    }
}
